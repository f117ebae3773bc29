// Reading-mode helpers: the page's paragraphs as [{id, text}] and the page's html for the reader.
(function () {
  window.readParagraphs = function () {
    var nodes = document.querySelectorAll('h1,h2,h3,h4,h5,h6,p,li,blockquote,pre');
    var list = [];
    for (var i = 0; i < nodes.length; i++) {
      var text = (nodes[i].innerText || nodes[i].textContent || '').trim();
      if (!text) continue;
      var id = nodes[i].getAttribute('data-pid') || ('p' + list.length);
      nodes[i].setAttribute('data-pid', id);
      list.push({ id: id, text: text });
    }
    return list;
  };
  // The browser asks for the whole page (reading mode): it goes to the app's outHtml.
  window.outReaderHtml = function () {
    if (window.dsBridge) dsBridge.call('outHtml', document.documentElement.outerHTML);
  };
  if (window.dsBridge) dsBridge.register('outReaderHtml', window.outReaderHtml);
})();
