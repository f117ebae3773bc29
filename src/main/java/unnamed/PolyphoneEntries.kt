package unnamed

// Entries of a polyphone (zdict) answer as PolyphoneJsonParser walks it: each reading (Meaning)
// has explanations by part of speech, each with descriptions. The walk keeps no text in them.

/** One reading of the character or word. */
class Meaning

/** One part-of-speech explanation of a reading (exp[]). */
class Explanation

/** One description of an explanation (des[]). */
class Description
