/*
 * Turns a font request into a Typeface and keeps successes in sTypefaceCache under the calling
 * package. getFont answers from that cache first. Otherwise it fetches with cv.a, folds the fetch
 * result and the per-font e values into one status, and only at status 0 builds the Typeface with
 * au.a.b and caches it. A failure returns a FontResult with that status and no typeface.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader2 {
	public static final vp<String, Typeface> sTypefaceCache = new vp<>(16);
	public static final ExecutorService executor;

	public static final Object lock;
	public static final xp<String, ArrayList<tv<FontResult>>> pendingReplies;


	static {
		mv threadFactory = new mv("fonts-androidx", 10);
		// At most one worker thread, no core threads and an unbounded queue;
		// allowCoreThreadTimeOut lets the idle worker end after 10000 ms.
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
		threadPool.allowCoreThreadTimeOut(true);
		executor = threadPool;

		lock = new Object();
		pendingReplies = new xp<>();
	}

	public static FontResult getFont(String callingPackage, Context context, dv request, int textStyle) {
		Typeface cachedTypeface = sTypefaceCache.a(callingPackage);
		if (cachedTypeface != null) {
			return new FontResult(cachedTypeface);
		}
		jv fetcher;
		try {
			fetcher = cv.a(context, request, null);
		} catch (PackageManager.NameNotFoundException e) {
			// A package lookup failure is reported as status -1.
			return new FontResult(-1);
		}
		int _ffResult = fetcher.a;
		int resultCode = 1;
		// Fetch result 1 gives -2, and any result other than 0 or 1 gives -3. For result 0 the
		// fonts are scanned in order and the first nonzero e decides: a positive value is kept and
		// a negative one becomes -3, e.g. e values {0, 2} give 2 and {0, -1} give -3. All zero
		// gives 0, and a null or empty font array leaves 1.
		label67: {
			label66: {
				if (_ffResult == 0) {
					kv[] filledFonts = fetcher.b;
					if (filledFonts != null && filledFonts.length != 0) {
						int length = filledFonts.length;
						int i = 0;
						while (true) {
							if (i >= length) {
								resultCode = 0;
								break;
							}
							resultCode = filledFonts[i].e;
							if (resultCode != 0) {
								if (resultCode < 0) {
									break label66;
								}
								break;
							}
							i++;
						}
					}
					break label67;
				}

				if (_ffResult == 1) {
					resultCode = -2;
					break label67;
				}
			}

			resultCode = -3;
		}

		if (resultCode != 0) {
			return new FontResult(resultCode);
		}

		Typeface superTypeface = au.a.b(context, null, fetcher.b, textStyle);
		if (superTypeface != null) {
			sTypefaceCache.b(callingPackage, superTypeface);
			return new FontResult(superTypeface);
		}

		// A null from au.a.b is reported as -3.
		return new FontResult(-3);
	}

	public static final class FontResult {
		public final int status;
		public final Typeface typeface;

		public FontResult(int statusCode) {
			this.typeface = null;
			this.status = statusCode;
		}

		@SuppressLint({"WrongConstant"})
		public FontResult(Typeface typeface) {
			this.typeface = typeface;
			this.status = 0;
		}
	}
}
