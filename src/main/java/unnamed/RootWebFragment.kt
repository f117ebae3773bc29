package unnamed

/** The browser page: the route "RootWeb" makes a TranslateWebFragment. */
typealias RootWebFragment = TranslateWebFragment
