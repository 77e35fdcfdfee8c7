// Stand-in for RxDownload 1.x DownloadStatus (zlc.season.rxdownload, not obtainable here):
// bytes written so far and the total length (-1 when the server gives none).
package zlc.season.rxdownload;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
