// Stand-in for androidx.work's SystemForegroundService: the Service that the first commit's
// androidx.work wrapper calls startForeground on. It binds to nothing.
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
