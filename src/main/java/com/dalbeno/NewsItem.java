package com.dalbeno;

/**
 * One merged news entry. RibbonsampleActivity.getListData fills it: the headline, the teaser,
 * the article link, the thumbnail as url and the flow view's cover as cov.
 */
public class NewsItem {
	private String headline;
	private String teaser;
	private String link;
	private String url;
	private String cov;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getTeaser() {
		return teaser;
	}

	public void setTeaser(String teaser) {
		this.teaser = teaser;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCov() {
		return cov;
	}

	public void setCov(String cov) {
		this.cov = cov;
	}
}
