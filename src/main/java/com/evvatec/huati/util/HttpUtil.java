/*
 * Sends GET and form-encoded POST requests with Apache HttpClient and returns the response body as
 * a string. GET uses 15-second connect and read timeouts, returns an empty string for any non-200
 * status and wraps failures. POST uses 600-second timeouts and returns a status text for non-200.
 * Each call builds a new client.
 */
package com.evvatec.huati.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * http工具类
 * 
 */
public class HttpUtil {
	/**
	 * httpGet方式请求服务器
	 * 
	 * @param url
	 * @param queryString
	 * @return
	 * @throws Exception
	 */
	public String httpGet(String url, String queryString) throws Exception {
		String response = "";
		if ((queryString != null) && (!queryString.equals(""))) {
			url = url + "?" + queryString;
		}
		HttpParams httpParameters = new BasicHttpParams();

		// 15000 ms means 15 seconds for connecting and for each read.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
		HttpConnectionParams.setSoTimeout(httpParameters, 15000);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse respones = client.execute(request);
			// 判断是否请求成功
			if (respones.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Only a 200 response yields a body; any other status returns the empty string,
				// just as an empty body does.
				response = EntityUtils.toString(respones.getEntity());
			}
		} catch (Exception e) {
			// 抛出异常，由上一层处理
			throw new Exception(e);
		}
		return response;
	}

	/**
	 * httpPost方式请求服务器
	 * 
	 * @param url
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public String httpPost(String url, List<Parameter> params) throws Exception {
		String response = "";
		// 默认无连接超时时间
		HttpParams httpParameters = new BasicHttpParams();
		// 连接超时时间
		HttpConnectionParams.setConnectionTimeout(httpParameters, 600000); 
		// 读取超时时间
		HttpConnectionParams.setSoTimeout(httpParameters, 600000);
		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost request = new HttpPost(url);
		// size() >= 0 always holds, so any non-null list, even an empty one, sets a UTF-8 form
		// entity.
		if (params != null && params.size() >= 0) {
			request.setEntity(new UrlEncodedFormEntity(toNameValuePairs(params),
					"UTF-8"));
		}
		// Unlike httpGet, failures here propagate with their own exception types.
		HttpResponse responses = client.execute(request);
		int status_code = responses.getStatusLine().getStatusCode();
		// 判断是否请求成功
		if (status_code == HttpStatus.SC_OK) {
			response = EntityUtils.toString(responses.getEntity());
		} else {
			// A non-200 status returns "返回码：" plus the code, e.g. "返回码：404", so callers must tell
			// it apart from a real body.
			response = "返回码：" + status_code;
		}
		return response;
	}

	/**
	 * 包装成http请求参数
	 * 
	 * @param params
	 * @return
	 */
	private List<BasicNameValuePair> toNameValuePairs(List<Parameter> params) {
		// Keeps the list order; duplicate names become duplicate form fields.
		List<BasicNameValuePair> nparams = new ArrayList<BasicNameValuePair>();
		Iterator<Parameter> it = params.iterator();
		while (it.hasNext()) {
			Parameter parameter = it.next();
			nparams.add(new BasicNameValuePair(parameter.getName(),
					parameter.getValue()));
		}
		return nparams;
	}
}
