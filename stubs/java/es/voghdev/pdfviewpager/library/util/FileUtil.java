// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.util;

/**
 * File name helpers shared by the downloader and the adapter, so both resolve a url to the same
 * cached file.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Returns the last path segment of the url, without query or fragment. Returns an empty
     * string for null or a url ending in "/".
     */
    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
