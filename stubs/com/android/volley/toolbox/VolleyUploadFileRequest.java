// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST: the text params as fields, then each added file as a file part.
 * The answer is handed on as text.
 */
public class VolleyUploadFileRequest extends Request<String> {

	private final String boundary = "----volley" + UUID.randomUUID().toString().replace("-", "");
	private final Map<String, String> params;
	private final Response.Listener<String> listener;
	private final List<String[]> items = new ArrayList<String[]>();

	public VolleyUploadFileRequest(String url, Map<String, String> params,
			Response.ErrorListener errorListener, Response.Listener<String> listener) {
		super(Method.POST, url, errorListener);
		this.params = params != null ? params : new HashMap<String, String>();
		this.listener = listener;
	}

	/** Adds the file at filePath as a part named fieldName. */
	public void addItemData(String filePath, String fileName, String contentType, String fieldName) {
		items.add(new String[] {filePath, fileName, contentType, fieldName});
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<String, String> p : params.entrySet()) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey()
						+ "\"\r\n\r\n" + p.getValue() + "\r\n");
			}
			for (String[] item : items) {
				File file = new File(item[0]);
				String name = item[1] != null ? item[1] : file.getName();
				String type = item[2] != null ? item[2] : "application/octet-stream";
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + item[3]
						+ "\"; filename=\"" + name + "\"\r\nContent-Type: " + type + "\r\n\r\n");
				out.write(Files.readAllBytes(file.toPath()));
				write(out, "\r\n");
			}
			write(out, "--" + boundary + "--\r\n");
			return out.toByteArray();
		} catch (IOException e) {
			// an unreadable file fails the request like any other local fault
			throw new IllegalStateException("cannot read upload file", e);
		}
	}

	private static void write(ByteArrayOutputStream out, String s) throws IOException {
		out.write(s.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	protected String parseNetworkResponse(NetworkResponse response) {
		return new String(response.data, StandardCharsets.UTF_8);
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(this, response);
		}
	}
}
