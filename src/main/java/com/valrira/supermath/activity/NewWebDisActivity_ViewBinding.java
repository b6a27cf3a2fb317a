/*
 * Connects NewWebDisActivity's topbar and webView fields to the views with ids tb and wv, and
 * clears both fields on unbind. findRequiredViewAsType reports the named field when a view is
 * missing or has the wrong type.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class NewWebDisActivity_ViewBinding implements Unbinder {
  private NewWebDisActivity target;

  public NewWebDisActivity_ViewBinding(NewWebDisActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewWebDisActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webView = null;
  }
}
