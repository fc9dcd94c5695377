/*
 * Holds only a title, which MarketIndexRequest fills and the pager shows as a tab.
 */
package com.evrarel.iworkout;

/**
 * A group of the market catalogue; its apps sit at the same index of DoMarketActivity.appBeans.
 */
public class CatalogItem {
	public String title;
}
