// The page side of the DSBridge bridge (wendu.dsbridge's DWebView): dsBridge.call(method, args, cb)
// calls the app's @JavascriptInterface method through window._dsbridge; dsBridge.register(name, fn)
// lets the app call fn (DWebView.callHandler).
(function () {
  if (window.dsBridge) return;
  var count = 0;
  window._dsf = window._dsf || {};
  window.dsBridge = {
    call: function (method, args, cb) {
      if (typeof args === 'function') { cb = args; args = undefined; }
      var arg = { data: args === undefined ? null : args };
      if (typeof cb === 'function') {
        var name = 'dscb' + window.dsBridge.id + '_' + (count++);
        window[name] = cb;
        arg._dscbstub = name;
      }
      if (!window._dsbridge) return null;
      var ret = window._dsbridge.call(method, JSON.stringify(arg));
      try { return JSON.parse(ret || '{}').data; } catch (e) { return ret; }
    },
    register: function (name, fn) { window._dsf[name] = fn; },
    hasNativeMethod: function () { return !!window._dsbridge; },
    id: Date.now()
  };
})();
