/*
 * Static helpers for an Android app that cover local files, installed packages and services,
 * device identity, GET and POST requests, MD5 hashing and gzip inflation. The methods share no
 * state and none needs to be called in any order. createHttpConnection resolves the system proxy,
 * and doHttpGet and getHttpContent use it; reportData repeats that proxy logic for its own POST.
 * Most methods catch their own exceptions, log them through LogUtils and return a fallback value
 * (false, null, "", 0 or a partial result) instead of throwing.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class CommonUtils {

	/**
	 * 保存文件
	 * @param path 路径
	 * @param content 字节数据
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean saveFileToLocal(String path, byte[] content) {
		// A null array is refused before any directory or file is touched, so nothing is created
		// on disk.
		if(null == content) {
			return false;
		}
		
		ByteArrayInputStream bais = null;        
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		
		try {
			/* 创建目录 */
			int index = path.lastIndexOf(File.separator);
			// With no separator in the path, index is -1 and substring(0, -1) throws, so the catch
			// below returns false; "dir/a.bin" gives the parent "dir".
			String sParentPath = path.substring(0, index);
			File path2 = new File(sParentPath);
			if (!path2.exists()) {
				path2.mkdirs();
			}
			
			/* 创建文件 */
			file = new File(path);
			// Permissions are set on the empty file before any bytes are written; the
			// FileOutputStream below truncates the file if it already existed.
			file.createNewFile();
			file.setExecutable(true);
			file.setReadable(true);
			file.setWritable(true);
			
			bais = new ByteArrayInputStream(content);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);

			byte[] buffer = new byte[1024];
			int len;
			while ((len = bais.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			bos.flush();
			
			return true;
		}catch (Exception e) {
			LogUtils.error("[Func.saveFileToLocal] " + e.toString());
			if (null != file) {
				if (file.exists()) {
					// A failed write removes the partial file, so a false result never leaves
					// half-written data behind.
					file.delete();
				}
			}
			
			return false;
		}finally {
			if (null != fos) {
				try {
					fos.close();
				}catch (IOException e) {
					LogUtils.error("[Func.saveFileToLocal] " + e.toString());
				}
			}
			if (null != bos) {
				try {
					bos.close();
				}catch (IOException e) {
					LogUtils.error("[Func.saveFileToLocal] " + e.toString());
				}
			}
			if (null != bais) {
				try {
					bais.close();
				}catch (IOException e) {
					LogUtils.error("[Func.saveFileToLocal] " + e.toString());
				}
			}
		}
	}

	/**
	 * 加载String类型的文件
	 * @param path 路径
	 * @return 文件内容
	 */
	public static String loadFileAsString(String path) {
		// The result is never null: if the file cannot be opened or read, whatever was appended so
		// far is returned, which is "" when opening fails.
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(path));
			char[] buf = new char[1024];
			int numRead = 0;
			while ((numRead = reader.read(buf)) != -1) {
				String readData = String.valueOf(buf, 0, numRead);
				fileData.append(readData);
			}
			
		}catch(Exception e) {
			LogUtils.error("[Func.loadFileAsString] " + e.toString());
		}finally {
			if(null != reader) {
				try {
					reader.close();
				}catch(IOException e) {
					LogUtils.error("[Func.loadFileAsString] " + e.toString());
				}
			}
		}
		
		return fileData.toString();
	}

	/**
	 * 移动文件
	 * @param srcFile 原始路径
	 * @param destFile 目标路径
	 */
	public static void moveFile(String srcFile, String destFile) {
		// Null or empty paths are ignored without logging.
		if(TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(destFile)) {
			return;
		}
		
		File src = new File(srcFile);
		File dest = new File(destFile);
		// Renaming onto an existing destination replaces it in one step, so the old file is kept if the rename fails.
		if(!src.renameTo(dest)) {
			LogUtils.error("[Func.moveFile] rename failed: " + srcFile + " -> " + destFile);
		}
	}

	/**
	 * 判断是否安装了应用
	 * @param context 上下文
	 * @param pkgName 包名
	 * @return 安装返回true，否则返回false
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
		try {
			// getPackageInfo throws for a package that is not installed, and that exception
			// becomes false.
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			return pinfo != null;
		}catch (Exception e) {
			return false;
		}
	}

	public static String getWifiMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo winfo = wifi.getConnectionInfo();
			// Any exception, including a missing WifiManager, gives "" rather than null.
			return winfo.getMacAddress();
		}catch (Exception e) {
			LogUtils.error("[Func.getWifiMacAddress] " + e.toString());
			return "";
		}
	}

	/**
	 * 获取服务所在的进程名
	 * @param context 上下文
	 * @param pluginClassName 服务类
	 * @return 进程名
	 */
	public static String getRealProcessName(Context context, Class pluginClassName) {
		try {
			// The service class must be declared in this app's manifest; the process name is the
			// one declared for that service, and any failure returns null.
			ComponentName cname = new ComponentName(context, pluginClassName);
			ServiceInfo info = context.getPackageManager().getServiceInfo(cname, PackageManager.GET_SERVICES);
			return info.processName;
		}catch (Exception e){
			LogUtils.error("[Func.getRealProcessName] " + e.toString());
			return null;
		}
	}

	/**
	 * 解析queryString
	 * k1=a&c=c*1440456906577&k2=b
	 * @param queryString 字符串
	 * @return 键值对
	 */
	public static HashMap<String, String> parseQueryString(String queryString) {
		// Null or empty input returns null, not an empty map.
		if(TextUtils.isEmpty(queryString)){
			return null;
		}
		
		HashMap<String, String> result = new HashMap<>();
		String[] keyValues = queryString.split("&");
		for (String keyValue : keyValues) {
			// Only pairs that split into exactly two parts are kept: "a=1=2", "k=" and "k" are
			// dropped. For the same key, the later value wins, so "k=1&k=2" stores "2".
			String[] kv = keyValue.split("=");
			if (kv != null && kv.length == 2) {
				result.put(kv[0], kv[1]);//会有特殊字符问题
			}
		}
		
		return result;
	}

	/**
	 * 获取mac地址
	 * @return mac地址string
	 */
	@SuppressLint("DefaultLocale")
	public static String getLocalMacAddress() {
		try {
			// The file holds the eth0 address with a trailing newline, and loadFileAsString gives
			// "" when it is missing.
			String mac = loadFileAsString("/sys/class/net/eth0/address");
			if (TextUtils.isEmpty(mac)) {
				return "";
			}
			// The first 17 characters are six two-digit hex groups and five separators, which
			// drops the newline; shorter content throws, and the catch returns "".
			return mac.toUpperCase().substring(0, 17);
			
		}catch (Exception e) {
			LogUtils.error("[Func.getLocalMacAddress] " + e.toString());
			return "";
		}
	}

	public static HttpURLConnection createHttpConnection(String url,Map<String, String> headers) {
		if(TextUtils.isEmpty(url)){
			return null;
		}

		HttpURLConnection connection = null;
		try {
			Proxy proxy;
			// Uses the device-wide proxy setting; with no host configured, the connection is
			// opened directly.
			String host = android.net.Proxy.getDefaultHost();
			if (TextUtils.isEmpty(host)) {
				proxy = null;
			}else {
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
			}
			
			if (proxy == null) {
				connection = (HttpURLConnection) new URL(url).openConnection();
			}else if (url.startsWith("http://127.0.0.1")) {
				connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
			}else {
				connection = (HttpURLConnection) new URL(url).openConnection(proxy);
			}

			if (headers != null){
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					// Headers with null or empty values are skipped instead of sent empty.
					if (TextUtils.isEmpty(entry.getValue())) {
						continue;
					}
					
					connection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			
			connection.setUseCaches(true);
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(10 * 1000);

		}catch (Exception e) {
			// On an exception, the method returns the connection as far as it got, or null if
			// opening failed.
			LogUtils.error("[Func.getHttpURLConnection] " + e.toString() + ", url: " + url);
		}
		
		return connection;
	}

	/**
	 * 获取http请求的字符串
	 *
	 * @param urlString url地址，含参数
	 * @return http请求的返回值
	 */
	public static String getHttpContent(String urlString) {
		return doHttpGet(urlString, null);
	}

	/**
	 * Http请求
	 * @param urlString url地址，含参数
	 * @param headers 请求头
	 * @return http请求的返回值
	 */
	public static String doHttpGet(String urlString, Map<String, String> headers) {
		InputStream is = null;
		BufferedReader bufferReader = null;
		HttpURLConnection con = null;
		
		try {
			con = createHttpConnection(urlString,headers);
			if (con == null) {
				return null;
			}

			// getResponseCode sends the GET and blocks, within the 5 s connect and 10 s read
			// timeouts set above.
			int responseCode = con.getResponseCode();
			LogUtils.debug("[Func.doHttpGet] "+"responseCode: " + responseCode + ", url: " + urlString);
			
			// Only status 200 is read; any other status falls through to the null at the end.
			if (HttpURLConnection.HTTP_OK == responseCode) {
				StringBuffer buffer = new StringBuffer();
				is = con.getInputStream();
				bufferReader = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = bufferReader.readLine()) != null) {
					// readLine drops the line terminators, so every line, including the last one,
					// ends with a single "\n" and CRLF becomes LF.
					buffer.append(line + "\n");
				}

				return buffer.toString();
			}
			
		}catch (Exception e) {
			LogUtils.error("[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
			return null;
		}finally {
			// The reader, the stream and the connection are closed on every path, including the
			// early returns inside the try.
			if(null != bufferReader) {
				try {
					bufferReader.close();
				}catch (Exception e) {
					LogUtils.error("[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
				}
			}
			try {
				if (is != null) {
					is.close();
				}
				if (con != null) {
					con.disconnect();
				}
			}catch (Exception e) {
				LogUtils.error("[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
			}
		}
		
		return null;
	}

	/**
	 * Returns null for null input, a 32-character lowercase hex digest on success and "" if
	 * hashing fails.
	 */
	public static String getMd5(byte[] content) {
		if(null == content) {
			return null;
		}
		
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(content);
			
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = bais.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            // The signum of 1 keeps the digest unsigned. toString(16) drops leading zero nibbles,
            // so a digest starting with byte 0x0f prints 31 characters and one "0" is prepended.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            
            return md5;
			
		}catch (Exception e) {
			LogUtils.error("[Func.getFileMD5] " + e.toString());
		}finally {
			if (null != bais) {
				try {
					bais.close();
				}catch (Exception e) {
					LogUtils.error("[Func.getFileMD5] " + e.toString());
				}
			}
		}
		
		return "";
	}

	/**
	 * 解压gzip格式的二进制
	 *
	 * @param gzip gzip格式的字节数据
	 * @return byte[]
	 */
	public static byte[] decompressGzip(byte[] gzip) {
		// Null input returns null without logging.
		if(null == gzip) {
			return null;
		}
		
		ByteArrayInputStream bais = null;
		GZIPInputStream gzipInputStream = null;
		ByteArrayOutputStream baos = null;
		BufferedOutputStream bos = null;

		try {
			bais = new ByteArrayInputStream(gzip);
			gzipInputStream = new GZIPInputStream(bais);
			baos = new ByteArrayOutputStream();
			bos = new BufferedOutputStream(baos);
			byte[] buffer = new byte[1024];
			int len;
			while((len = gzipInputStream.read(buffer, 0, 1024)) != -1) {
				bos.write(buffer, 0, len);
			}
			bos.flush();
			
			return baos.toByteArray();
			
		}catch(EOFException e) {
			LogUtils.error("[Func.decompressGz] " + e.toString());
			// 数据在读取前就已结束时没有可返回的内容
			if(null != bos) {
				try {
					// The buffered stream has to be flushed before baos is read, or the last
					// buffered bytes would be missing from the result.
					bos.flush();
				}catch(IOException ex) {
					LogUtils.error("[Func.decompressGz] " + ex.toString());
				}
			}
			return null != baos ? baos.toByteArray() : null;
			
		}catch(IOException e) {
			// Any other I/O error, such as a wrong gzip header, gives null.
			LogUtils.error("[Func.decompressGz] " + e.toString());
			return null;
			
		}finally {
			try {
				if(null != baos) {
					baos.close();
				}
			}catch(IOException e) {
				LogUtils.error("[Func.decompressGz] " + e.toString());
			}
			
			try {
				if(null != bos) {
					bos.close();
				}
			}catch(IOException e) {
				LogUtils.error("[Func.decompressGz] " + e.toString());
			}
			
			try {
			   if(null != gzipInputStream) {
				gzipInputStream.close();
			   }
			}catch (IOException e) {
				LogUtils.error("[Func.decompressGz] " + e.toString());
			}
			
			try {
			   if(null != bais) {
				   bais.close();
			   }
			}catch (IOException e) {
				LogUtils.error("[Func.decompressGz] " + e.toString());
			}
		}
	}

	public static String getModel() {
		String model = Build.MODEL;
		// getModel, getBrand and getManufacturer normalize the same way: an empty value becomes
		// "unknown", then spaces are removed and letters uppercased, so "ab c" becomes "ABC".
		if (TextUtils.isEmpty(model)) {
			model = "unknown";
		}
		
		model = model.replace(" ", "");
		model = model.toUpperCase();
		
		return model;
	}

	public static String getBrand() {
		String brand = Build.BRAND;
		if (TextUtils.isEmpty(brand)) {
			brand = "unknown";
		}
		
		brand = brand.replace(" ", "");
		brand = brand.toUpperCase();
		
		return brand;
	}
	
	public static int getAssetsVersionCode(Context context) {
		int versionCode = 0;
		InputStream is = null;
		
		try {
			is = context.getAssets().open("sce.json");

			byte[] buffer = new byte[32];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len;
			while ((len = is.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			
			JSONObject jsonObj = new JSONObject(baos.toString());
			// optInt gives 0 when "version_code" is absent or not numeric, and 0 is also the
			// result if the asset is missing or unparsable.
			versionCode = jsonObj.optInt("version_code");
			
		}catch (Exception e) {
			LogUtils.error("[Func.getAssetsSoVersionCode] " + e.toString());
		}finally {
			if (null != is) {
				try {
					is.close();
				}catch (IOException e) {
					LogUtils.error("[Func.getAssetsSoVersionCode] " + e.toString());
				}
			}
		}
		
		return versionCode;
	}

	public static String getManufacturer() {
		String manufacturer = Build.MANUFACTURER;
		if (TextUtils.isEmpty(manufacturer)) {
			manufacturer = "unknown";
		}
		
		manufacturer = manufacturer.replace(" ", "");
		manufacturer = manufacturer.toUpperCase();
		
		return manufacturer;
	}
	
	/**
	 * 获取可用容量。单位：M
	 *
	 * @return 可用容量
	 */
	public static float getAvailableStorageMb(StatFs statFs) {
		/* Available is block size times number of available blocks. */
		float availableStorage;
		if (statFs != null) {
			// The MB per block factor is computed in float first. For example, 1000 available
			// blocks of 4096 bytes give 1000 * (4096 / 1024 / 1024) = 3.90625.
			availableStorage = statFs.getAvailableBlocks() * (statFs.getBlockSize() / 1024f / 1024f);
		}else {
			// A null StatFs reports 0 instead of throwing.
			availableStorage = 0;
		}
		
		return availableStorage;
	}

	/**
	 * 数据上报统计
	 * @param url url
	 * @param content 内容
	 */
	public static void reportData(String url ,String content) {
		LogUtils.debug("[Func.dataReport] start sce the statistical report,data: " + content);
		
		HttpURLConnection connection = null;
		try {
			Proxy proxy;
			String host = android.net.Proxy.getDefaultHost();
			if (TextUtils.isEmpty(host)) {
				proxy = null;
			}else {
				// Same proxy choice as createHttpConnection, with loopback URLs bypassing the
				// proxy.
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
			}

			if (proxy == null) {
				connection = (HttpURLConnection) new URL(url).openConnection();
			}else if(url.startsWith("http://127.0.0.1")){
				connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
			}else{
				connection = (HttpURLConnection) new URL(url).openConnection(proxy);
			}
			
		    // Asks the server to close the connection after this single report.
		    connection.addRequestProperty("Connection", "close");
		    connection.setRequestProperty("User-Agent", "Appx/Log1.0(Android)");
			// Only a read timeout is set here, so connecting uses the platform default.
			connection.setReadTimeout(10 * 1000);
			
		    connection.setRequestMethod("POST");    
			connection.setDoInput(true);// 允许输入流，即允许下载    
			connection.setDoOutput(true);// 允许输出流，即允许上传    
			connection.setUseCaches(false);// 不允许使用缓存    
			
			// Opening the output stream starts the request, so the method, setDoOutput and the
			// headers must all be set before this line.
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());  
			// writeBytes writes only the low byte of each char, so the content is sent as
			// single-byte characters.
			wr.writeBytes(content);  
			
			connection.connect();
			// Reading the response code completes the POST; the code is only logged and not
			// returned.
			int code = connection.getResponseCode();
			LogUtils.info("[Func.dataReport] " + "sce the statistical report responseCode value: " + code);
			
		}catch (Exception e) {
			LogUtils.error("[Func.dataReport] " + e.toString());
		}finally {
			if(null != connection ) {
				// The connection is released on success and on failure; exceptions are logged,
				// never propagated.
				connection.disconnect();
			}
		}
	}
}
