package unnamed

// Pieces of a dictionary answer (word_result of a translation) that DortazaTranslateApi walks.
// Only the pronunciation is kept; the other parts are placeholders of the walk.

/** One edict entry (edict.item[]). */
class EdictItem

/** One translation group of an edict entry (tr_group[]). */
class TrGroup

/** simple_means: pronunciations, tags and word forms. */
class SimpleMeans {
    var symbols: ArrayList<Symbol>? = null
    var tags: Tags? = null
    var exchange: Exchange? = null
}

/** One pronunciation with its meanings by part of speech. */
class Symbol {
    var parts: ArrayList<SymbolPart>? = null
    /** Pinyin of a Chinese word. */
    var wordSymbol: String? = null
    var phEn: String? = null
    var phAm: String? = null
}

/** One part of speech of a pronunciation (parts[]). */
class SymbolPart

/** One meaning of a part of speech (means[]). */
class PartMean

/** simple_means.tags: core and other word lists. */
class Tags

/** simple_means.exchange: plural, past and other forms. */
class Exchange

/** One pronunciation of synthesize_means.symbols[]. */
class SynthesizeSymbol

/** One cys item of a synthesize symbol. */
class CycItem

/** One entry of a cys item. */
class CyEntry

/** One example (lj) of an entry. */
class LjItem
