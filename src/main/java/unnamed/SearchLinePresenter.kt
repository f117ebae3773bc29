package unnamed

/** Searches the user's documents for the document search page (SearchResultFragment). */
class SearchLinePresenter(searchLineView: SearchCallback, appContext: AppComponent) :
    SearchDocumentPresenter(searchLineView, appContext)
