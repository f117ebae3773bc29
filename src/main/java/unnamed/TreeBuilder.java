/*
 * Base of a markup tree builder that drives a Tokeniser and passes each token it emits to
 * processToken. runParser lets the tokeniser's current state read input until something is
 * pending. Buffered character data then goes out first as the reused character token, followed by
 * the pending token, and the loop ends after an EOF token has been processed. The element stack
 * supplies currentElement. emitStartTag and emitEndTag inject tags, reusing the shared pending tag
 * objects unless one is the token in flight.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TreeBuilder {
    public CharReader reader;
    public StateMachine stateMachine;
    public Tokeniser tokeniser;
    public ErrorList errors;
    public BuilderState originalState;
    public ArrayList<Element> stack;
    public String baseUri;
    public Token currentToken;
    public Token.StartTag startTagPending = new Token.StartTag();
    public Token.EndTag endTagPending = new Token.EndTag();

    public abstract boolean processToken(Token token);

    public abstract boolean processText(String text);

    public void runParser() {
        Tokeniser tok = tokeniser;
        Token.TokenType eof = Token.TokenType.EOF;

        while (true) {

            // Until the tokeniser reports pending, each pass lets tok.state read from tok.reader.
            if (tok.pending) {
                StringBuilder gbld = tok.charBuffer;
                Token token;
                // Character data goes out before the pending token while pending stays true, so
                // the next pass still delivers pendingToken. For example, buffered text ab plus a
                // pending end tag gives two passes: ab, then the tag.
                if (gbld.length() != 0) {
                    String data = gbld.toString();
                    // Emptying the buffer and clearing charString keep the same text from being
                    // emitted twice.
                    gbld.delete(0, gbld.length());
                    tok.charString = null;
                    Token.Character cc = tok.charToken;
                    cc.data = data;
                    token = cc;
                } else if (tok.charString != null) {
                    Token.Character cc = tok.charToken;
                    cc.data = tok.charString;
                    tok.charString = null;
                    token = cc;
                } else {
                    tok.pending = false;
                    token = tok.pendingToken;
                }

                processToken(token);

                // The same token objects are reset and reused on every pass, so a processor that
                // keeps a reference sees it cleared.
                token.reset();
                if (token.type == eof) {
                    break;
                }
            } else {
                tok.state.read(tok, tok.reader);

            }
        }

    }

    public Element currentElement() {
        int size = stack.size();
        // The last list entry is the top of the stack; an empty stack yields null.
        return size > 0 ? stack.get(size - 1) : null;
    }

    public boolean emitEndTag(String tagName) {
        Token.Tag token = endTagPending;
        // If the shared end tag is the token being processed, a fresh EndTag is built so its
        // fields are not overwritten; otherwise the shared object is reset and reused.
        if (currentToken == endTagPending) {
            Token.EndTag endTagPending = new Token.EndTag();
            token = endTagPending;
            endTagPending.tagName = tagName;
            endTagPending.normalName = CollectionUtils.lowerCase(tagName);

        } else {
            token.resetTag();
            token.tagName = tagName;
            token.normalName = CollectionUtils.lowerCase(tagName);
        }

        return processToken(token);
    }

    public boolean emitStartTag(String name) {
        Token.Tag startTagPending = this.startTagPending;

        // Same reuse rule as emitEndTag, applied to the shared start tag.
        if (currentToken == this.startTagPending) {
            Token.StartTag newToken = new Token.StartTag();
            startTagPending = newToken;
            newToken.tagName = name;
            newToken.normalName = CollectionUtils.lowerCase(name);
        } else {
            startTagPending.resetTag();
            startTagPending.tagName = name;
            startTagPending.normalName = CollectionUtils.lowerCase(name);

        }

        // Hands the tag straight to the HTML builder's current state.
        HtmlTreeBuilder htmlBuilder = (HtmlTreeBuilder) this;
        // The cast needs this to be an HtmlTreeBuilder, and any other subclass throws
        // ClassCastException. currentToken is set first, so a nested emitStartTag sees this tag as
        // in flight and builds a new one.
        htmlBuilder.currentToken = startTagPending;
        return htmlBuilder.state.process(startTagPending, htmlBuilder);
    }
}
