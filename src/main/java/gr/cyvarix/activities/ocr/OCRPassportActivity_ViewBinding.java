/*
 * Binds the views and click handler that OCRPassportActivity declares through annotations. The
 * constructor looks up the overlay, the preview and the capture button under the given root view
 * and sends button clicks to capture(); unbind() clears them again.
 */
package gr.cyvarix.activities.ocr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.ui.camera.CameraSourcePreview;
import gr.cyvarix.tools.ui.camera.GraphicOverlay;

public class OCRPassportActivity_ViewBinding implements Unbinder {
  private OCRPassportActivity target;

  /**
   * The capture button is kept so unbind can detach its listener.
   */
  private View view2131231232;

  @UiThread
  public OCRPassportActivity_ViewBinding(OCRPassportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCRPassportActivity_ViewBinding(final OCRPassportActivity target, View source) {
    this.target = target;

    View view;
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_capture, "method 'capture'");
    view2131231232 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap calls capture only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OCRPassportActivity target = this.target;
    // A second unbind fails because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGraphicOverlay = null;
    target.mPreview = null;

    view2131231232.setOnClickListener(null);
    view2131231232 = null;
  }
}
