// Stand-in for RxDownload 1.x RxDownload (zlc.season.rxdownload, not obtainable here): download()
// fetches the url with OkHttp into savePath/saveName (via a ".part" file renamed when complete) on the
// subscribing thread, emitting a DownloadStatus at most every 64 KB and once at the end, then
// onCompleted; failures are retried maxRetryCount times from the start, then go to onError.
// maxThread is accepted but the file is fetched in one stream.
package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

public class RxDownload {
    private static final OkHttpClient client = new OkHttpClient();
    private int maxThread = 3;
    private int maxRetryCount = 3;

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    public RxDownload maxThread(int max) {
        this.maxThread = max;
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        this.maxRetryCount = max;
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
            @Override
            public void call(Subscriber<? super DownloadStatus> subscriber) {
                try {
                    fetch(url, new File(savePath, saveName), subscriber);
                    if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                }
            }
        }).retry(maxRetryCount);
    }

    private static void fetch(String url, File target, Subscriber<? super DownloadStatus> subscriber) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File part = new File(target.getPath() + ".part");
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            long total = response.body().contentLength();
            long done = 0, reported = 0;
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (subscriber.isUnsubscribed()) return;
                    out.write(buf, 0, n);
                    done += n;
                    if (done - reported >= 64 * 1024) {
                        reported = done;
                        subscriber.onNext(new DownloadStatus(done, total));
                    }
                }
            } finally {
                out.close();
            }
            if (target.exists() && !target.delete()) throw new IOException("cannot replace " + target);
            if (!part.renameTo(target)) throw new IOException("cannot rename " + part);
            subscriber.onNext(new DownloadStatus(done, total < 0 ? done : total));
        } finally {
            response.close();
        }
    }
}
