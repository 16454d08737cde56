/*
 * Holds the content service endpoints and two helpers: one builds a styled label whose first
 * character comes from an icon typeface, and the other loads an asset file into a String. The
 * endpoint strings are built once when the class initialises. The asset reader hands the opened
 * stream to readAll so that it gets the whole file.
 */
package com.renbevel.jaintirthankara.application;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppConstants {


    /** The content web service; the system property webURL points it elsewhere (e.g. a stand-in). */
    public static String webURL = System.getProperty("webURL", "http://devotional-content.example");

    /**
     * Each action URL is joined to webURL during static initialisation, which runs in declaration
     * order after webURL is set. Assigning webURL later does not change these strings.
     */
    public static String AartiURL = webURL + "/web_service.php?action=aarti";
    public static String BhaktiURL = webURL + "/web_service.php?action=bhakti";
    public static String BhajanURL = webURL + "/web_service.php?action=bhajan";
    public static String ChalisaURL = webURL + "/web_service.php?action=chalisa";
    public static String StutiURL = webURL + "/web_service.php?action=stuti";
    public static String StotraURL = webURL + "/web_service.php?action=stotra";
    public static String PujaURL = webURL + "/web_service.php?action=puja";
    public static String VideosURL = webURL + "/web_service.php?action=videos";
    public static String audiosURL = webURL + "/web_service.php?action=audios";
    public static String panchangURL = webURL + "/web_service.php?action=panchang";

    public static String audioDownloadURL = System.getProperty("audioDownloadURL", "https://raw.githubusercontent.com/example-owner/example-audio/main/");



    public static SpannableStringBuilder getSpannableStringBuilder(Context context, Typeface typeface, String hex, String text, String Msg, float relativeSize) {
        // The hex code becomes one char, so a value above FFFF keeps only its low 16 bits. A
        // string that is not hexadecimal throws NumberFormatException.
        int unicodeValue = Integer.parseInt(hex, 16);
        int number1 = 1;
        int number2 = text.length();
        String totText = (char)unicodeValue + Msg + text;
        SpannableStringBuilder span = new SpannableStringBuilder(totText);
        CustomTypefaceSpan s = new CustomTypefaceSpan("", typeface);
        // The typeface span covers only index 0, the icon character.
        span.setSpan(s, number1 - 1, number1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The size span runs from 1 to text.length()+2, which is the end of the string only when
        // Msg is one character. With Msg " " and text "Aarti" the string has 7 chars and the span
        // is 1..7. A longer Msg leaves the tail unscaled, and an empty Msg puts the end past the
        // string, so setSpan throws.
        span.setSpan(new RelativeSizeSpan(relativeSize), number1, number2+2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }


    public static String AssetJSONFile (String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        // Reads until the end of the stream, as available() and one read() call may give less
        // than the whole file.
        byte[] formArray = readAll(file);
        file.close();

        // The bytes are decoded with the platform default charset.
        return new String(formArray);
    }

    /**
     * Reads a stream to its end; the caller closes it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies 8192-byte chunks until read returns -1 at the end of the stream; an empty stream
        // yields an empty array.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

}
