/*
 * Plain holder for a POST target and its form parameters; HttpUtil.post reads url and params.
 */
package com.evrarel.frame.net.http;

import java.io.File;
import java.util.List;

public class Request
{
	public String url = null;
	public List params = null;
	public File[] files = null;
	public byte[][] data = null;
}
