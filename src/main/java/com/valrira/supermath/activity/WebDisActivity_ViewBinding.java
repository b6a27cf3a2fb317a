/*
 * Binds WebDisActivity's top bar and WebView fields to views found by id under a given root,
 * failing if either view is missing or of the wrong type. unbind clears those fields again; a
 * second unbind throws, because the first one drops the target reference.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

import butterknife.internal.Utils;

public class WebDisActivity_ViewBinding implements Unbinder {
  private WebDisActivity target;

  public WebDisActivity_ViewBinding(WebDisActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebDisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webView = null;
  }
}
