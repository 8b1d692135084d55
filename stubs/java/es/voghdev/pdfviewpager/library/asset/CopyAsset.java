// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.asset;

/**
 * Copies a file from the app's assets to a path on disk.
 */
public interface CopyAsset {
    void copy(String assetName, String destinationPath);
}
