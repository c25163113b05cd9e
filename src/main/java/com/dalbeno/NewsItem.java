package com.dalbeno;

/**
 * One merged news entry. RibbonsampleActivity.getListData fills it: the headline, the teaser as
 * reporterName, the article link as date, the thumbnail as url and the flow view's cover as cov.
 */
public class NewsItem {
	private String headline;
	private String reporterName;
	private String date;
	private String url;
	private String cov;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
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
