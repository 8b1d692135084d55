// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.util;

/**
 * File names for downloads, so the downloader and the adapter resolve a url to the same file.
 */
public class FileUtil {

    /** The url's last path segment, without its query. */
    public static String extractFileNameFromURL(String url) {
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
