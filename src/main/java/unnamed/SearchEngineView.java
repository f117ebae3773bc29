package unnamed;

import cn.dortaza.mpp.model.SearchEngine;

import java.util.List;

/** The search engine chooser: it gets the engines of its type, the chosen one checked. */
public interface SearchEngineView extends MvpView {
    void onSearchEnginesLoaded(List<SearchEngine> list);
}
