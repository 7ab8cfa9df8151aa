/*
 * Names the configuration key for upload storage and the multipart encoding type.
 */
package com.galmebex.http.multipart;

public interface MultipartConstants {

	public static final String FILE_STORAGE_LOCATION = "FILE_STORAGE_LOCATION";

	public static final String ENC_TYPE = "multipart/form-data";
}
