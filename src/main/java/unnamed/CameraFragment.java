/*
 * Fragment page that shows a camera preview with a clickable overlay and releases the camera when
 * it leaves. The root, preview and overlay views are looked up lazily through kotlin Lazy values
 * built in the constructor. initData builds a CameraController on the preview view, registers this
 * page as its listener and calls startCamera, which either requests the CAMERA permission or
 * resolves a shared provider future, transforms it and attaches a CameraCallback on the main
 * thread. releaseCamera runs on destroy and in onResult and clears the controller, so startCamera
 * does nothing until initData runs again.
 */
package unnamed;

import cn.dortaza.android.R;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import cn.dortaza.android.ui.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Camera preview page. The CAMERA permission is requested with code 134, and the grant result is
 * handled in onRequestPermissionsResult.
 */
public final class CameraFragment extends BaseFragmentPage implements CameraUi.PermissionListener {
    public int layoutId = R.layout.camera_fragment;
    public CameraController cameraController;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Each Lazy resolves on its first getValue and then keeps that view. Because rootView calls
     * requireView, none of them may be read before the view exists.
     */
    public final kotlin.Lazy rootView;
    public static final int NO_FLAGS = 0;
    public final kotlin.Lazy previewView;
    public final kotlin.Lazy overlayView;

    @Override
    public void onDestroy() {
        // The camera is released before the superclass tears the fragment down.
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public final View getOverlayView() {
        kotlin.Lazy lazyValue = this.overlayView;
        return (View) lazyValue.getValue();
    }

    public final void releaseCamera() {
        Future realCameraProvider;
        co provider;
      CameraController cameraController =   this.cameraController;
      if (cameraController != null) {
          cameraController.active = false;
          final OrientationListener orientationListener = cameraController.orientationListener;
          if (orientationListener != null) {
              final SensorManager sensorManager = orientationListener.sensorManager;
              // The orientation listener is unregistered only when both the sensor manager and the
              // sensor are present.
              if (sensorManager != null && orientationListener.sensor != null) { sensorManager.unregisterListener(orientationListener);     }
          }

          final FrameSource frameSource = cameraController.frameSource;
          if (frameSource != null) {
              frameSource.close();
          }

          realCameraProvider = cameraController.cameraFuture;
          if (realCameraProvider != null) {
              // get() blocks until the camera future completes; any exception, including a failed
              // future or an interrupt, is only logged, so release still finishes.
              try {
                  provider = (co) realCameraProvider.get();
                  provider.b();
              } catch (final Exception e) {
                  CameraLog.error( e );
              }
          }
      }
        // Cleared even when there was no controller, so later startCamera calls do nothing until
        // initData creates a new one.
        this.cameraController = null;
    }

    /**
     * Does nothing when there is no controller. Without the permission it requests it and returns,
     * and onRequestPermissionsResult calls back here once it is granted.
     */
    public final void startCamera() {
        ListenableFuture providerFuture;
        boolean granted = false;
        if (this.cameraController != null) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0) {
                granted = true;
            }
            if (granted) {

                CameraController cameraController = this.cameraController;
                if (cameraController != null) {
                    // Created only when missing, so a repeated start, for example after a
                    // permission grant, reuses the existing ones.
                    if (cameraController.imageAnalysis == null) { cameraController.imageAnalysis = new ImageAnalysisUseCase(); }
                    if (cameraController.barcodeReader == null) { cameraController.barcodeReader = new MultiFormatBarcodeReader(); }

                    Context context = cameraController.context;
                    co instance = co.g;
                    Objects.requireNonNull(context);
                    co provider = co.g;
                    // The provider future is created once under the shared lock and then reused by
                    // every later start.
                    synchronized (provider.a) {
                        providerFuture = provider.b_3;
                        if (providerFuture == null) {
                            jg cameraConfig = new jg(context, null);
                            providerFuture = jp.d(provider, cameraConfig);
                            provider.b_3 = providerFuture;
                        }
                    }

                    CameraSelectorHelper helper = new CameraSelectorHelper(context);
                    Executor executor = ExecutorsKt.defaultExecutor();
                    // The transformed future is stored in cameraFuture, where releaseCamera later
                    // reads it.
                    ListenableFuture future = cameraController.cameraFuture = FutureCallbacks.transform(providerFuture, new FutureCallbacks.Transform(helper), executor);
                    CameraCallback callback = new CameraCallback(cameraController);

                    // The callback runs on the main-thread executor of the controller's context.
                    Executor executor1 = ContextCompat.getMainExecutor(cameraController.context);

                    dm futureChain = (dm) future;
                    futureChain.g(callback, executor1);
                }
                return;
            }
            CameraLog.warn("checkPermissionResult != PERMISSION_GRANTED");
            // The code 134 must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{"android.permission.CAMERA"}, 134);
        }
    }

    @Override
    public boolean onResult(BackEvent backEvent) {
        // The camera is released before navigating back; the event text, or null without an event,
        // then goes to the activity, and the result always counts as handled.
        releaseCamera();
        MainActivity activity = getMainActivity();
        if (activity != null) { activity.onBackPressed(); }
        MainActivity activity2 = getMainActivity();
        if (activity2 != null) {
            String str = null;

            if (backEvent != null) { str = backEvent.text;}
            activity2.handleProcessText(str);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        // Other request codes are ignored.
        if (i == 134) {
            int length = strArr.length;
            int i2 = 0;
            // i2 ends as 1 if any CAMERA entry was granted and 0 otherwise.
            while (true) {
                if (i2 >= length) {
                    i2 = 0;
                    break;
                }
                if ("android.permission.CAMERA".equals(strArr[i2]) && iArr[i2] == 0) {
                    i2 = 1;
                    break;
                }
                i2++;
            }
            if (i2 != 0) {
                startCamera();
                return;
            }
            // A denied permission leaves the page through onBackPressed.
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }

    }

    @Override
    public void initData(Bundle bundle) {
        // previewView is read here, so initData must run after the view is created.
        this.cameraController = new CameraController(this, (PreviewView) this.previewView.getValue());

        CameraController cameraController = this.cameraController;
        cameraController.listener = this;
        startCamera();

    }

    @Override
    public void loadData() {
        getOverlayView().setOnClickListener(new OverlayClickListener(this));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Only builds the three Lazy holders; no view is touched until one of them is read.
     */
    public CameraFragment() {
        final class RootView extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                View view = CameraFragment.this.requireView();
                return view;

            }

           public RootView() {
               super(0);
           }
        }
        this.rootView = kotlin.LazyKt.lazy(new RootView());

        final class PreviewViewLookup extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = (View) CameraFragment.this.rootView.getValue();
                PreviewView previewView2 = (PreviewView) view.findViewById(R.id.previewView);
                return previewView2;
            }

            public PreviewViewLookup() {
                super(0);
            }
        }
        this.previewView = kotlin.LazyKt.lazy(new PreviewViewLookup());

        final class OverlayViewLookup extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = (View) CameraFragment.this.rootView.getValue();
                return view.findViewById(R.id.overlayView);
            }

            public OverlayViewLookup() {
                super(0);
            }
        }
        this.overlayView = kotlin.LazyKt.lazy(new OverlayViewLookup());

    }
}
