// Cuts the reader's paragraphs into words: the paragraphs go to the app (getParagraphsFinish, for
// read aloud), their text to cutWord; each word found is wrapped so a tap looks it up.
(function () {
  function wrapWords(node, words) {
    if (!words || !words.length) return;
    var known = {};
    for (var i = 0; i < words.length; i++) {
      var w = typeof words[i] === 'string' ? words[i] : (words[i].word || words[i].text);
      if (w) known[w] = true;
    }
    var walker = document.createTreeWalker(node, NodeFilter.SHOW_TEXT, null, false);
    var texts = [];
    while (walker.nextNode()) texts.push(walker.currentNode);
    texts.forEach(function (t) {
      var parts = t.nodeValue.split(/(\s+|[.,;:!?"'()\[\]])/);
      if (parts.length < 2) return;
      var frag = document.createDocumentFragment();
      parts.forEach(function (p) {
        if (known[p]) {
          var span = document.createElement('span');
          span.className = 'dz-word';
          span.textContent = p;
          frag.appendChild(span);
        } else {
          frag.appendChild(document.createTextNode(p));
        }
      });
      t.parentNode.replaceChild(frag, t);
    });
  }
  window.handleLoad = function (params) {
    var list = window.readParagraphs ? window.readParagraphs() : [];
    if (!window.dsBridge) return;
    dsBridge.call('getParagraphsFinish', JSON.stringify(list));
    if (params && params.action !== 'text') return;
    dsBridge.call('cutWord', list, function (result) {
      var words = typeof result === 'string' ? JSON.parse(result || '[]') : result;
      var nodes = document.querySelectorAll('[data-pid]');
      for (var i = 0; i < nodes.length; i++) wrapWords(nodes[i], words);
      dsBridge.call('cutWordResult', JSON.stringify(words || []));
    });
  };
  // The selection menu (翻译文字, 搜一搜) asks for the selection, its box and the sentence it is in.
  window.getSelectionRect = function () {
    var s = window.getSelection(), text = s.toString();
    var range = s.rangeCount ? s.getRangeAt(0) : null;
    var box = range ? range.getBoundingClientRect() : { left: 0, top: 0, width: 0, height: 0 };
    var node = range ? range.startContainer : null;
    var all = node ? ((node.nodeType === 1 ? node : node.parentNode).closest('[data-pid]') || node.parentNode).innerText || '' : '';
    var sentence = (all.match(/[^.!?。！？]+[.!?。！？]*/g) || []).filter(function (x) { return x.indexOf(text) >= 0; })[0] || all;
    return { rect: { left: box.left, top: box.top, width: box.width, height: box.height }, selection: text,
      sentence: sentence.trim(), lineId: '', parentLineId: '', sameArray: '' };
  };
  window.clearSelection = function () { window.getSelection().removeAllRanges(); };
  document.addEventListener('click', function (e) {
    var t = e.target;
    if (t && t.className === 'dz-word' && window.dsBridge) dsBridge.call('highlightWord', t.textContent);
  });
})();
