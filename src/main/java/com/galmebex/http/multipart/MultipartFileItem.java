package com.galmebex.http.multipart;

/**
 * An uploaded file: its name on the client, its type and size, and where it is saved on the
 * server.
 */
public class MultipartFileItem {

	private String clientFileName;
	private String contentType;
	private long fileSize;
	private String serverFileName;

	public String getClientFileName() {
		return clientFileName;
	}

	public void setClientFileName(String clientFileName) {
		this.clientFileName = clientFileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getServerFileName() {
		return serverFileName;
	}

	public void setServerFileName(String serverFileName) {
		this.serverFileName = serverFileName;
	}

}
