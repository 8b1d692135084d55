// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.remote;

/**
 * A file download whose outcome is reported to a Listener on the main thread.
 */
public interface DownloadFile {

    /**
     * Receives the progress and the outcome of a download.
     */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
