/*
 * Parses a multipart/form-data servlet request once, while the object is constructed, into two
 * maps keyed by field name: plain form values, and descriptions of uploaded files. Each upload
 * that passes the file-name check is copied to its own file under a storage directory read from
 * the "application" properties. The constructor creates that directory if it is missing. Failures
 * to parse the request or to save a file are thrown as FrameworkRuntimeException.
 */
package com.galmebex.http.multipart;

import com.galmebex.Constants;
import com.galmebex.exception.FrameworkRuntimeException;
import com.galmebex.property.PropertyLoader;
import com.galmebex.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class MultipartRequestProcessor {

	/**
	 * Kept only so that processMultipartRequest can parse it; it is set in the constructor before
	 * parsing starts.
	 */
	private HttpServletRequest request = null;
	/**
	 * Both maps stay null unless the request is multipart, so the getters return null for any
	 * other request.
	 */
	private HashMap<String, String> parameterMap = null;
	private HashMap<String, MultipartFileItem> fileParameterMap = null;
	private Properties properties = PropertyLoader.getProperties("application");
	/**
	 * Field initializers run in order, so this reads properties after they are loaded and before
	 * the constructor body runs.
	 */
	private String serverLocation = properties.getProperty(MultipartConstants.FILE_STORAGE_LOCATION);

	public MultipartRequestProcessor(HttpServletRequest request) {
		File wasServerLocation = new File(serverLocation);
		if (!wasServerLocation.exists()) {
			wasServerLocation.mkdirs();
		}
		// Must run before processMultipartRequest, which parses the stored field rather than a
		// parameter.
		setRequest(request);
		if (isMultipartRequest(request)) {
			processMultipartRequest();
		}
	}

	@SuppressWarnings("unchecked")
	private void processMultipartRequest() {
		parameterMap = new HashMap<String, String>();
		fileParameterMap = new HashMap<String, MultipartFileItem>();
		// Default DiskFileItemFactory settings keep small parts in memory and spill larger ones to
		// temporary files.
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		List items = null;
		try {
			items = upload.parseRequest(request);
		} catch (FileUploadException e) {
			throw new FrameworkRuntimeException("MULTIPART_REQUEST_NOT_READ", e);
		}
		Iterator itr = items.iterator();
		while (itr.hasNext()) {
			FileItem item = (FileItem) itr.next();
			String fieldName = item.getFieldName();
			// A repeated field name overwrites the earlier entry, so only the last value or file
			// is kept in each map.
			if (item.isFormField()) {
				String value = item.getString();
				parameterMap.put(fieldName, value);
			} else {
				String fileName = item.getName();
				if (!Constants.EMPTY_STRING.equalsIgnoreCase(fileName)) {
					String contentType = item.getContentType();
					long sizeInBytes = item.getSize();
					MultipartFileItem fileItem = new MultipartFileItem();
					fileItem.setClientFileName(fileName);
					fileItem.setContentType(contentType);
					fileItem.setFileSize(sizeInBytes);
					// The server path is set before writing, because writeToServerLocation reads
					// it back from fileItem.
					fileItem.setServerFileName(getServerFileName(fileName));
					writeToServerLocation(item, fileItem);
					fileParameterMap.put(fieldName, fileItem);
					// The client file name is also stored as an ordinary parameter, so readers of
					// parameterMap see the upload field too.
					parameterMap.put(fieldName, fileName);
				}
			}
		}

	}

	private void writeToServerLocation(FileItem item, MultipartFileItem fileItem) {
		File file = new File(fileItem.getServerFileName());
		try {
			// FileItem.write drops the failure of an upload held in memory, so the bytes are
			// copied here, where any failure is thrown
			FileUtil.saveFile(file.getPath(), item.getInputStream());
		} catch (Exception e) {
			// Any failure while copying, including I/O errors from the stream, is wrapped under
			// this key.
			throw new FrameworkRuntimeException("UPLOADED_FILE_NOT_SAVED", e);
		}

	}

	private String getServerFileName(String fileName) {
		StringBuilder builder = new StringBuilder();
		builder.append(serverLocation);
		builder.append("/");
		// a name of its own, so that an upload never replaces another with the same client name
		builder.append(UUID.randomUUID()).append("-");
		// getName keeps only the last path segment, so with serverLocation "/data/up" and client
		// name "docs/a.txt" the result is "/data/up/<uuid>-a.txt".
		File file = new File(fileName);
		builder.append(file.getName());
		return builder.toString();
	}

	/**
	 * Static, so callers can test a request before constructing a processor.
	 */
	public static boolean isMultipartRequest(HttpServletRequest request) {
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);
		return isMultipart;
	}

	/**
	 * Returns the map itself, so changes made by callers are visible to this instance.
	 */
	public Map<String, String> getParameterMap() {
		return parameterMap;
	}

	private void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public Map<String, MultipartFileItem> getFileParameterMap() {
		return fileParameterMap;
	}

}
