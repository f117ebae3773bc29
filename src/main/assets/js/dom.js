// The web pages' own helper for the rows they build: an element of tag with class cls and the text value.
function text(tag, cls, value) {
  var e = document.createElement(tag);
  e.className = cls;
  e.textContent = value == null ? '' : value;
  return e;
}
