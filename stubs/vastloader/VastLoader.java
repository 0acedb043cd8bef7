// Stand-in for the ad SDK's VAST loader base (not in the tree): fetches a VAST document by URL and
// hands its text to the subclass's load.
package vastloader;

import com.soltebex.sdk.perf.request.MNGRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class VastLoader {

    public abstract Object load();

    public abstract Object load(String content, MNGRequestBuilder requestBuilder);

    public Object execute(String url, MNGRequestBuilder requestBuilder) throws LoaderException {
        String content;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            content = out.toString("UTF-8");
        } catch (Exception e) {
            throw new LoaderException("VAST fetch failed: " + url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return load(content, requestBuilder);
    }
}
