// Stand-in for the bokecc VOD demo module (not served): the confirm action of DeleteFileDialog.
package com.bokecc.vod.inter;

/**
 * Run when the user confirms a delete.
 */
public interface DeleteFile {
    void deleteFile();
}
