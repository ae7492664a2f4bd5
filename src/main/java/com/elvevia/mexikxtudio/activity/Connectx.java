package com.elvevia.mexikxtudio.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Static HTTP helpers. Every request method builds a fresh client with its own timeouts and
 * returns the response body as a stream, or null when anything throws. Callers must null-check and
 * close what they get back.
 */
public class Connectx {
	static String tokengt;
	private ArrayAdapter<String> msgArrayAdapter;

	/**
	 * GET with fixed browser-like headers and a fixed Cookie value. No Accept-Encoding is sent, so
	 * the body is gzip only if the server compresses on its own. The status code is not checked,
	 * so an error page comes back like any other body.
	 */
	public static InputStream GetDanfra(String url){
		try {
			Utilities.log("RequestTube1: " + url);
			HttpGet request=new HttpGet(url);
			request.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
			request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36");
			request.addHeader("Cookie", "cref=3265864628687; _ga=GA1.2.2080921021.1669584915; _gid=GA1.2.1883102866.1669584915; _gat_gtag_UA_62715824_1=1; danfra=204f1ff15bb2d79f035989dda7c357a4; ddis=eGtsdC94bVovMTdnMTBoeXhCa3dTRGIzb2pSWmRFRGZlbmNQVzVkQ3MyUT0%3D");
			request.addHeader("Referer", "https://www.danfra.com/");

			HttpParams par = new BasicHttpParams();
			// 10 s to connect and 10 s of socket silence before the request fails and null is
			// returned.
			HttpConnectionParams.setConnectionTimeout(par, 10 * 1000);
			HttpConnectionParams.setSoTimeout(par, 10 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpResponse response = client.execute(request);
			// Read before the body is wrapped; only this header decides whether to decompress.
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("GET Lopaulo "+h.getName() + " " + h.getValue());
			}
			// GZIPInputStream reads the gzip header in its constructor. An empty or non-gzip body
			// therefore throws here, and the method returns null rather than a stream that fails
			// later.
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "GET: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log( "GET: NOT GZipped output");
			}
			return in;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same request as GetDanfra, but without the cookie and with the Referer supplied by the
	 * caller.
	 */
	public static InputStream GetVideo(String url, String ref){
		try {
			Utilities.log("RequestTube1: " + url);
			HttpGet request=new HttpGet(url);
			request.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
			request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/106.0.0.0 Safari/537.36");
			request.addHeader("Referer", ref);

			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 10 * 1000);
			HttpConnectionParams.setSoTimeout(par, 10 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpResponse response = client.execute(request);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("GET Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "GET: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log( "GET: NOT GZipped output");
			}
			return in;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * POST with a single form field "id", encoded as UTF-8. The POST helpers allow 6 s to connect
	 * but 36 s between reads.
	 */
	public static InputStream PostStreamLare(String URL, String id){
		try{
			Utilities.log( "Post: "+URL);
			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 6* 1000);
			HttpConnectionParams.setSoTimeout(par, 36 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpPost httpPost=new HttpPost(URL);
			httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.149 Safari/537.36");

			List<NameValuePair> nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("id", id));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

			HttpResponse response=client.execute(httpPost);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("POST Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log("POST: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log("POST: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * POST with no body at all, so only the URL carries data.
	 */
	public static InputStream Post(String URL){
		try{
			Utilities.log( "Post: "+URL);
			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 6* 1000);
			HttpConnectionParams.setSoTimeout(par, 36 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpPost httpPost=new HttpPost(URL);
			httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.149 Safari/537.36");
			HttpResponse response=client.execute(httpPost);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("POST Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log("POST: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log("POST: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * data holds the form fields. videoID is appended to the fixed Referer path.
	 */
	public static InputStream PostEnPantallas(String URL, List<NameValuePair> data, String videoID){
		try{
			Utilities.log( "Post: "+URL);
			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 6* 1000);
			HttpConnectionParams.setSoTimeout(par, 36 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpPost httpPost=new HttpPost(URL);

			httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36");
			httpPost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
			httpPost.addHeader("Upgrade-Insecure-Requests", "1");
			httpPost.addHeader("Origin", " https://enpantallas.com");
			httpPost.addHeader("Referer", "https://enpantallas.com/e/" + videoID);
			httpPost.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));

			HttpResponse response=client.execute(httpPost);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("POST Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log("POST: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log("POST: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Asks for gzip explicitly, so the decompression branch below is the expected path.
	 */
	public static InputStream Get(String URL){
		try{
			Utilities.log( "RequestTube1: "+URL);
			HttpGet request=new HttpGet(URL);
			request.addHeader("Accept-Encoding", "gzip");
			request.addHeader("Accept", "text/html,application/html");
			request.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
			request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36");

			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 10 * 1000);
			HttpConnectionParams.setSoTimeout(par, 10 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpResponse response = client.execute(request);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("GET Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "GET: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log( "GET: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	public static InputStream GetYandex(String URL){
		try{
			Utilities.log( "RequestTube1: "+URL);
			HttpGet request=new HttpGet(URL);
			request.addHeader("Accept-Encoding", "gzip");
			request.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
			request.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
			request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36");

			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 10 * 1000);
			HttpConnectionParams.setSoTimeout(par, 10 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpResponse response = client.execute(request);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("GET Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "GET: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log( "GET: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends a fixed Host header whatever host the URL names.
	 */
	public static InputStream GetGamo(String URL){
		try{
			int number = (int)(Math.random() * 9) + 1;
			String number2 = String.valueOf((int)(Math.random() * 9) + 1);
			// Each digit is drawn from 1 to 9, and the first one is used twice. With 3 and 7 this
			// gives "...Chrome/83.7 Safari/533.36".
			String ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/8" + number + "." + number2 + " Safari/53" + number + ".36";

			Utilities.log( "RequestTube1: "+URL);
			HttpGet request=new HttpGet(URL);
			request.addHeader("Host", "gamovideo.com");
			request.addHeader("Accept-Encoding", "gzip");
			request.addHeader("Accept", "text/html,application/html");
			request.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
			request.addHeader("Cookie", "gul=1; gkyl=1; gyns=1; pytb=1");
			request.addHeader("User-Agent", ua);

			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 10 * 1000);
			HttpConnectionParams.setSoTimeout(par, 10 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpResponse response = client.execute(request);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("GET Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "GET: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log( "GET: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * The form body is op=embed plus the given token.
	 */
	public static InputStream PostPowvideo(String URL,String token){
		try{
			Utilities.log( "Post: "+URL);
			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 6* 1000);
			HttpConnectionParams.setSoTimeout(par, 36 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpPost httpPost=new HttpPost(URL);
			httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.addHeader("Referer", "http://powvideo.me/");
			httpPost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
			httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.149 Safari/537.36");

			List<NameValuePair> nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("op", "embed"));
			nameValuePairs.add(new BasicNameValuePair("token", token));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
			HttpResponse response=client.execute(httpPost);
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			InputStream in=response.getEntity().getContent();
			Header[] headers=response.getAllHeaders();
			for(Header h: headers) {
				Utilities.log("POST Lopaulo "+h.getName() + " " + h.getValue());
			}
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log("POST: GZipped output");
				in = new GZIPInputStream(in);
			} else {
				Utilities.log("POST: NOT GZipped output");
			}
			return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns a String when stringOut is true and an InputStream otherwise; on failure it returns
	 * "" or null to match. headerName must not be null; pass "" to send no extra header. stringOut
	 * must not be null either: it is unboxed again after the catch, where a null throws out of
	 * this method.
	 */
	public static Object Post(String URL, List<NameValuePair> data, String headerName, String headerValue, Boolean stringOut){
		try{
			Utilities.log( "Post: "+URL);
			HttpParams par = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(par, 6* 1000);
			HttpConnectionParams.setSoTimeout(par, 36 * 1000);
			DefaultHttpClient client = new DefaultHttpClient(par);
			HttpPost httpPost=new HttpPost(URL);

			// Setup our request
			httpPost.addHeader("Accept-Encoding", "gzip");
			// The target URL doubles as its own Referer.
			httpPost.addHeader("Referer", URL);
			httpPost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			httpPost.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
			httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36");
			if(headerName.length()>0)
				httpPost.addHeader(headerName, headerValue);

			// With null data the POST is sent with no body.
			if(data!=null)httpPost.setEntity(new UrlEncodedFormEntity(data,"UTF-8"));

			HttpResponse response=client.execute(httpPost);
			InputStream in=response.getEntity().getContent();
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				Utilities.log( "POST: GZipped output");
				in = new GZIPInputStream(in);
			}
			if(stringOut) {
				Utilities.log( "POST: NOT GZipped output");
				// Reads the whole body into memory; the stream is not closed here.
				return Connectx.convertStreamToString(in);
			}
			else
				return in;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		if(stringOut)
			return "";
		else return null;
	}

	/**
	 * True only for status 200. A 404, every other code and any IOException give false. A URL
	 * whose scheme is not http or https fails the cast with an exception that this catch does not
	 * handle.
	 */
	public static Boolean checkUrl(String urlStr) {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(urlStr).openConnection();
			http.setRequestMethod("GET");
			http.connect();
			int responseCode = http.getResponseCode();
			http.disconnect();
			Boolean isExists = false;
			if (responseCode == 404) {
				isExists = false;
			} else if (responseCode == 200) {
				isExists = true;
			}
			return isExists;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Decodes with the platform default charset. A null or failing stream is not reported:
	 * whatever bytes were copied, possibly none, become the result, so a null stream yields "".
	 */
	public static String convertStreamToString(InputStream stream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copyStream(stream, out);
		String text = out.toString();
		try {
			out.close();
		} catch (IOException ignore) {ignore.printStackTrace();
		}
		return text;
	}

	/**
	 * Copies in 1024-byte chunks until end of stream. Neither stream is closed, and any read or
	 * write error silently stops the copy.
	 */
	private static void copyStream(InputStream is, OutputStream os) {
		try{
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;){
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		}catch(Exception ignore){}
	}

	/**
	 * Emits each String entry as one multipart part followed by a delimiter line; values of other
	 * types are skipped. The caller must write the leading "--boundary" line first. Example: key
	 * "a", value "1" and boundary "X" give the name="a" disposition line, a blank line, "1", then
	 * "--X". Null or empty input gives "".
	 */
	public static String encodePostBody(Bundle parameters, String boundary) {
		if (parameters == null) return "";
		StringBuilder sb = new StringBuilder();

		for (String key : parameters.keySet()) {
			Object parameter = parameters.get(key);
			if (!(parameter instanceof String)) continue;
			sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + parameter);
			sb.append("\r\n" + "--" + boundary + "\r\n");
		}
		return sb.toString();
	}

	/**
	 * Returns "wifi", "3g", or "" when neither is connected. If both are connected, whichever
	 * comes later in the array wins. Needs the network-state permission.
	 */
	public static String getConnectionType(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = conMan.getAllNetworkInfo();
		String net = "";
		for (NetworkInfo inf : netInfo) {
			if (inf.getTypeName().equalsIgnoreCase("WIFI"))
				if (inf.isAvailable() && inf.isConnected()) {
					net = "wifi";
				}
			if (inf.getTypeName().equalsIgnoreCase("MOBILE"))
				if (inf.isAvailable() && inf.isConnected()) {
					net = "3g";
				}
		}
		return net;
	}

	/**
	 * Prints every response header to standard output. All exceptions are swallowed, so the
	 * declared IOException is never thrown and a bad URL prints nothing.
	 */
	public static void getHttpHeaders(String url) throws IOException {
		try {
			URL url1 = new URL(url);
			URLConnection urlc = url1.openConnection();

			String headerName = null;
			String headerValue = null;

			// Header index 0 holds the status line, which has no key
			for (int i = 0; ; i++) {
				headerName = urlc.getHeaderFieldKey(i);
				headerValue = urlc.getHeaderField(i);
				// The header list ends at the first index where both key and value are null.
				if ((headerName == null) && (headerValue == null))
					return;
				if (headerName == null) {
					System.out.println("Server HTTP version, Response code:");
					System.out.println(headerValue);
					System.out.print("\n");
				} else
					System.out.println(headerName + "=" + headerValue);

			}
		} catch (Exception e) {

		}
	}


	/**
	 * readLine drops line terminators, so lines are joined with no separator: "a\nb" becomes "ab".
	 * The stream is closed only when reading finishes without an exception.
	 */
	public static String readInputStream(InputStream is) throws IOException {
		StringBuilder escapedContent = new StringBuilder();
		BufferedReader reader =
				new BufferedReader(new InputStreamReader(is), 1000);
		String line;
		while ((line = reader.readLine()) != null) {
			escapedContent.append(line);
		}
		is.close();
		return escapedContent.toString();
	}
}
