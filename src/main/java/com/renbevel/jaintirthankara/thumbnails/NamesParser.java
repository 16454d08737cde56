/*
 * Builds lists of Item objects, each holding an id, a title and a link, for a video list. getData
 * returns a fixed list that pairs each title with the link at the same index. getData1 downloads
 * an XML document from the given URL and turns every item element into an Item through
 * getTagValue. Both methods replace the shared listArray field on each call and return it, so the
 * field always holds the most recently built list.
 */
package com.renbevel.jaintirthankara.thumbnails;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NamesParser {

	/**
	 * Scratch reference reused in both loops; each iteration assigns a new Item before adding it,
	 * so entries already in the list are never changed.
	 */
	Item objItem;
	List<Item> listArray;
	JSONObject jsonData; 
	String youtubeData;
	ArrayList<String> youtube = null;
	
	public List<Item> getData(String urlString){	
		String link[];
		listArray = new ArrayList<Item>();		
		// link[i] and Title[i] are paired by index, so an entry added to one array needs its
		// counterpart at the same position in the other.
		link = new String[]{
				"http://www.youtube.com/watch?v=-b2sXpKi5oQ&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w", 				
				"http://www.youtube.com/watch?v=bbOCLjsRvPc",				
				"http://www.youtube.com/watch?v=nuRhHbLDDuE&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=wWCQINIK9a8&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=fAjlNCHkkJY&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=c8d5efiooEo&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=xhbTnoCvNTc&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=SxEk68ooGkE&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=x9us5B_OVkc&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=3R92GQVEHwo&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=v0PVY0AQrNo&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=47zfFHjIIBA&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=UMjMGqAq2Bw&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=yrfS3pl4950&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=itpkGJefW1k&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",				
				"http://www.youtube.com/watch?v=XJNw_dS5msw&list=FLKZ8mZfQlpwb0Z8ZDJ1Sz7w",
				"http://www.youtube.com/watch?v=Wh2ePuClqFM&list=PLDD90D62A04FC049F",
				"http://www.youtube.com/watch?v=KSGusdCIdZY&list=PLDD90D62A04FC049F",
				"http://www.youtube.com/watch?v=fIiv_GC6d6U&list=PLDD90D62A04FC049F",
				"http://www.youtube.com/watch?v=rBNdFTvRJGM&list=PLDD90D62A04FC049F",
				"http://www.youtube.com/watch?v=wZzJguU0E7o&list=PLDD90D62A04FC049F",
				"http://www.youtube.com/watch?v=wVSdhmlRYPo&list=PL6EDA774DE2A35CA3",
				"http://www.youtube.com/watch?v=ptWhozFhHqE&list=PL6EDA774DE2A35CA3",
				"http://www.youtube.com/watch?v=dTwyDLYPfqA&list=PL6EDA774DE2A35CA3",				
				"http://www.youtube.com/watch?v=xdnE6yZcK6Q",
				"http://www.youtube.com/watch?v=dNuTarXsMdc&list=RD02xdnE6yZcK6Q",
				"http://www.youtube.com/watch?v=SaHxJm5S3ic",
				"http://www.youtube.com/watch?v=jM3Nn77tB5w"		
		};
		
		String Title[]=new String[]{
				"Panch Parmeshthi Ji Aarti","Adinath Ji Aarti","Padmaprabhu Ji Aarti","Chandraprabhu Ji Aarti","Pushpdant Ji Aarti ","Sheetalnath Ji Aarti","Shreyansnath  Ji Aarti","Vasupujya Ji Aarti","Vimalnath Ji Aarti ","Anantnath Ji Aarti","Shantinath Ji Aarti","Kunthunath Ji Aarti ","Mallinath Ji Aarti","Munisuvrat Ji Aarti","Neminath Ji Aarti","Parasnath Ji Aarti","Mahaveer Swami Ji Aarti","Bahubali Ji Aarti ","Jab Deepon Se Aarti Karte","Bahubali Bhagwan ka Mastakabhishek (Old)","Bahubali Bhagwan ka Mastakabhishek (New)","Parasnath Strotra","Prabhu Patit Pawan", "Tumse Lagi Lagan" , "Aalochana Path" , "Barah Bhavna" , "Bhaktambar Strotra" , "Bhaktambar With Meaning-Anuradha Paudwal"
		};
		
		youtube = new ArrayList<String>();
		// The bound is fixed at 28 rather than taken from the arrays; both arrays hold exactly 28
		// entries, so growing them needs this bound raised too.
		for (int i = 0; i < 28; i++) {
			objItem = new Item();  					
			// The id is the loop index as text, "0" to "27"; concatenating with "" turns each
			// value into a String.
			objItem.setId("" + i);
			objItem.setTitle("" + Title[i]);
			objItem.setLink("" + link[i]);
			listArray.add(objItem);
			// youtube collects the same links in list order, and it is rebuilt from empty on each
			// call.
			youtube.add(link[i]);
			
			
		}
		return listArray;
	}
	public List<Item> getData1(String urlString){
		
		try
		{				
            listArray = new ArrayList<Item>();
			// The factory is set to keep entity references unexpanded and to reject any doctype
			// declaration; a parser without that feature throws ParserConfigurationException,
			// which is ignored so parsing continues with only the entity setting.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve doctypes or entities of the downloaded document
			dbf.setExpandEntityReferences(false);
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// parser does not support this feature
			}
	        DocumentBuilder db = dbf.newDocumentBuilder();	        
	        Document doc;
	        // try-with-resources closes the network stream whether parse returns or throws.
	        try (InputStream in = new URL(urlString).openStream()) {
	        	doc = db.parse(in);
	        }
	        // normalize merges adjacent text nodes, so the first child that getTagValue reads
	        // holds the whole text of a tag.
	        doc.getDocumentElement().normalize();	 
	        // Matches item elements anywhere in the document, in document order.
	        NodeList nodeLst = doc.getElementsByTagName("item");
	 
	        for (int i = 0; i < nodeLst.getLength(); i++) 
	        {
	        	Node fstNode = nodeLst.item(i);	        	 
	            if (fstNode.getNodeType() == Node.ELEMENT_NODE) 
	            {	        		 
	                Element fstElmnt = (Element) fstNode;
	                objItem = new Item();  					
					objItem.setId(getTagValue("id", fstElmnt));
					objItem.setTitle(getTagValue("title", fstElmnt));
					objItem.setLink(getTagValue("link", fstElmnt));
					listArray.add(objItem);
	            }	 
	        } 
	    }
		catch (Exception e) {e.printStackTrace();}	
		
		return listArray;
	}
	
	/**
	 * Returns the value of the first child node of the first descendant named sTag, e.g. "A" for a
	 * title element holding <title>A</title>; a missing tag or an empty element throws
	 * NullPointerException, which the catch block in getData1 handles.
	 */
	private static String getTagValue(String sTag, Element eElement) {
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        return nValue.getNodeValue();
	}
}
