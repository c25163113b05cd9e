package com.dalbeno;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Lists the video links of the page given by the "link" extra, one link's text a line.
 */
public class Videolist extends Classement {
	@Override
	protected Elements rows(Document doc) {
		return doc.select("a[href*=video]");
	}
}
