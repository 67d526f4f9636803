/*
 * Turns a character stream into a sequence of PushParseHandler calls using a StreamTokenizer set
 * up so that whitespace, quotes, literal letters and numbers are recognised. Every other character
 * arrives as a single-character token. Each token is classified as a structural character, a
 * number, a word literal or a quoted string. It is checked against ALLOWED_SEQUENCES, keyed by the
 * previous component, before the handler is called. A stack of open objects and arrays makes sure
 * each closing bracket matches its opener, and lets a comma or a quoted string be judged by
 * whether it sits inside an array. The instance keeps no per-parse state in fields; the tokenizer,
 * stack and previous token are locals of one call.
 */
package com.bm.xchange.toolkit.json.parse;

import com.bm.xchange.toolkit.json.syntax.Boundary;
import com.bm.xchange.toolkit.json.syntax.JsonComponent;
import com.bm.xchange.toolkit.json.syntax.JsonSyntaxException;
import com.bm.xchange.toolkit.json.syntax.Literal;
import com.bm.xchange.toolkit.json.syntax.LogicalComponent;
import com.bm.xchange.toolkit.json.syntax.NestedStructure;
import com.bm.xchange.toolkit.json.syntax.Quote;
import com.bm.xchange.toolkit.json.syntax.Structural;
import com.bm.xchange.toolkit.json.syntax.Whitespace;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.function.Supplier;

/**
 * Push parses JSON using a {@link StreamTokenizer}, checking each token against the allowed token sequences.
 * <p>
 * The top-level document must be an object; top-level literals (outside structures) are not accepted.
 *
 * @see PushParseHandler
 */
public class JsonParserImpl implements JsonParser {

  @Override
  public void pushParse(Reader r, PushParseHandler pushTo) throws IOException ,JsonSyntaxException {
    // A fresh tokenizer is built for every call, so no tokenizer state carries over between
    // documents.
    final StreamTokenizer tzr = setupTokenizer(r);
    pushParse(tzr, pushTo);
  }

  private StreamTokenizer setupTokenizer(Reader r) {
    final StreamTokenizer tzr = new StreamTokenizer(r);
    // Every character is made ordinary first, so only the characters registered below get special
    // meaning; a character such as '{' comes back with its own char code as the token type.
    tzr.resetSyntax();
    tzr.eolIsSignificant(false);
    for (Whitespace ws : Whitespace.values()) {
      char wsChar = ws.getJsonVal();
      tzr.whitespaceChars(wsChar, wsChar);
    }
    for (Quote quote : Quote.values()) {
      tzr.quoteChar(quote.getJsonVal());
    }
    for (Literal literal : Literal.values()) {
      // Mark every character of the literal as a word character.
      literal.getJsonVal().codePoints().forEach(c -> tzr.wordChars(c, c));
    }
    // Digits, '.' and '-' become numeric, so numbers arrive as TT_NUMBER with their value as a
    // double in nval; an exponent such as e5, E-3 or e+2 arrives as the next word.
    tzr.parseNumbers();
    // Unquoted letters form words, which are then checked against the known literals.
    tzr.wordChars('a', 'z');
    tzr.wordChars('A', 'Z');
    // '+' is a word character so an exponent such as e+2 stays one word; digits and '-' already
    // continue a word because parseNumbers marks them numeric.
    tzr.wordChars('+', '+');
    return tzr;
  }

  private void pushParse(StreamTokenizer tzr, PushParseHandler pushTo) throws IOException, JsonSyntaxException {
    // Starting from BEGIN means the first token must be '{', so empty input or a top-level array
    // fails at the final END check or on the first token.
    JsonComponent prevToken = Boundary.BEGIN;
    Stack<NestedStructure> nestStack = new Stack<>();
    int ttype = tzr.nextToken();
    while (ttype != StreamTokenizer.TT_EOF) {
      if (ttype == StreamTokenizer.TT_NUMBER) {
        // The sequence is checked before any exponent is read; a failure message shows the
        // mantissa as double text, such as 12.0 for 12.
        prevToken = verifySequence(prevToken, LogicalComponent.VALUE, String.valueOf(tzr.nval), nestStack);
        double value = tzr.nval;
        // For 1.5e3 the tokenizer gives 1.5 and then the word e3, and substring(1) leaves 3, so
        // the value is 1500.0; for e+2, parseInt accepts the "+2". Any other word is pushed back
        // and read on the next pass as a separate VALUE, which then fails because VALUE may not
        // follow VALUE.
        if (tzr.nextToken() == StreamTokenizer.TT_WORD && tzr.sval.matches("[eE][+-]?[0-9]+")) {
          // Scaling in BigDecimal and converting once gives a single rounding: 1.1e2 becomes
          // 110.0, where 1.1 * 100 in double would give 110.00000000000001.
          value = BigDecimal.valueOf(value).scaleByPowerOfTen(Integer.parseInt(tzr.sval.substring(1))).doubleValue();
        } else {
          tzr.pushBack();
        }
        pushTo.value(value);
      } else if (ttype == StreamTokenizer.TT_WORD) {
        // Every unquoted word is checked as a value, so an unquoted name is rejected here and an
        // unknown word such as nul is rejected at the lookup.
        prevToken = verifySequence(prevToken, LogicalComponent.VALUE, tzr.sval, nestStack);
        Optional<Literal> literal = Literal.lookup(tzr.sval);
        if (literal.isPresent()) {
          switch (literal.get()) {
            case NULL:
              pushTo.valueNull();
              break;
            case TRUE:
              pushTo.value(true);
              break;
            case FALSE:
              pushTo.value(false);
              break;
            default:
              throw new JsonSyntaxException("Unknown JSON literal: "+ tzr.sval);
          }
        } else {
          throw new JsonSyntaxException("Unknown JSON literal: "+ tzr.sval);
        }
      } else {
        // For an ordinary character the token type is the character itself, so it can be matched
        // against the structural characters directly.
        Optional<Structural> structural = Structural.lookup(ttype);
        if (structural.isPresent()) {
          prevToken = verifySequence(prevToken, structural.get(), ttype, nestStack);
          switch (structural.get()) {
            case BEGIN_OBJECT:
              nestStack.push(NestedStructure.OBJECT);
              pushTo.beginObject();
              break;
            case NAME_SEPARATOR:
            case VALUE_SEPARATOR:
              // ensure order but otherwise ignore.
              break;
            case END_OBJECT:
              pop(NestedStructure.OBJECT, nestStack);
              pushTo.endObject();
              break;
            case BEGIN_ARRAY:
              nestStack.push(NestedStructure.ARRAY);
              pushTo.beginArray();
              break;
            case END_ARRAY:
              pop(NestedStructure.ARRAY, nestStack);
              pushTo.endArray();
              break;
            default:
              throw new JsonSyntaxException("Unknown JSON token: "+ tzr.sval);
          }
        } else {
          // For a quoted string the token type is the quote character and sval holds the text
          // between the quotes.
          Optional<Quote> quote = Quote.lookup(ttype);
          if (quote.isPresent()) {
            LogicalComponent logical = lookupLogical(prevToken, quote.get(), ttype, nestStack);
            prevToken = logical;
            switch (logical) {
              case NAME:
                pushTo.name(tzr.sval);
                break;
              case VALUE:
                pushTo.value(tzr.sval);
                break;
              default:
                throw new JsonSyntaxException("Unknown JSON component: "+ logical);
            }
          } else {
            // ttype is reassigned later in the loop, so a lambda may only capture an effectively
            // final copy of it.
            int unknownTType = ttype;
            throw unknownToken(() -> toString(unknownTType));
          }
        }
      }
      ttype = tzr.nextToken();
    }
    // Only END_OBJECT allows END to follow, so the input must stop right after a '}' and a
    // trailing comma or value is rejected.
    verifySequence(prevToken, Boundary.END, EOF, nestStack);
  }

  /**
   * JsonSyntaxException must be unchecked, since this method declares no throws clause. For [} the
   * popped ARRAY differs from the expected OBJECT and the call throws; a closing bracket with
   * nothing open throws as well.
   */
  private void pop(NestedStructure expected, Stack<NestedStructure> existing) {
    if (existing.isEmpty()) {
      throw new JsonSyntaxException(String.format(
          "Unexpected JSON token sequence: Attempting to close %s without opening", expected.toString()));
    }
    NestedStructure actual = existing.pop();
    if (expected != actual) {
      throw new JsonSyntaxException(String.format(
          "Unexpected JSON token sequence: %s was closed when expecting %s", actual.toString(), expected.toString()));
    }
  }

  // Decides whether a quoted string is a name or a value, based on the preceding token.
  // Inside an array a quoted string is always a value.
  private LogicalComponent lookupLogical(JsonComponent prev, JsonComponent next, int nextTType, Stack<NestedStructure> currentStack) {
    // When inside an object, the result is the first LogicalComponent constant, in declaration
    // order, that the previous token allows: NAME after '{' and VALUE after ':'. An empty stack,
    // or a previous token with no logical successor such as a string directly after a string,
    // throws.
    Set<JsonComponent> allowedNext = ALLOWED_SEQUENCES.get(prev);
    if (allowedNext != null && !currentStack.isEmpty()) {
      if (currentStack.peek() == NestedStructure.ARRAY && allowedNext.contains(LogicalComponent.VALUE)) {
        return LogicalComponent.VALUE;
      }
      for (LogicalComponent logical : LogicalComponent.values()) {
        if (allowedNext.contains(logical)) {
          return logical;
        }
      }
    }
    throw new JsonSyntaxException(String.format(
        "Unexpected JSON token sequence: %s (%s) after %s", next, toString(nextTType), prev));
  }

  /**
   * Returns next so that callers can store it as the new previous token; the Supplier builds the
   * token text only when an error message is needed.
   */
  private JsonComponent verifySequence(JsonComponent prev, JsonComponent next, Supplier<String> nextStr, Stack<NestedStructure> currentStack) {
    Set<JsonComponent> allowedNext = ALLOWED_SEQUENCES.get(prev);
    if (allowedNext != null && allowedNext.contains(next)) {
      // After a comma inside an object a name must come next; a value, '{' or '[' after a comma is
      // accepted only inside an array, so nothing may follow a comma after the final '}'.
      if (prev == Structural.VALUE_SEPARATOR && (currentStack.isEmpty() || currentStack.peek() != NestedStructure.ARRAY)) {
        throw new JsonSyntaxException(String.format(
            "Unexpected JSON token sequence: %s (%s) after %s", next, nextStr.get(), prev));
      }
    } else {
      throw new JsonSyntaxException(String.format(
          "Unexpected JSON token sequence: %s (%s) after %s", next, nextStr.get(), prev));
    }
    return next;
  }

  private JsonComponent verifySequence(JsonComponent prev, JsonComponent next, String nextStr, Stack<NestedStructure> currentStack) {
    return verifySequence(prev, next, () -> nextStr, currentStack);
  }

  private JsonComponent verifySequence(JsonComponent prev, JsonComponent next, int nextTType, Stack<NestedStructure> currentStack) {
    return verifySequence(prev, next, () -> toString(nextTType), currentStack);
  }

  /**
   * Wraps a character token type in single quotes for messages; for example ':' is shown as ':'.
   */
  private String toString(int ttype) {
    StringBuilder sb = new StringBuilder();
    sb.append('\'').appendCodePoint(ttype).append('\'');
    return sb.toString();
  }

  private JsonSyntaxException unknownToken(Supplier<String> token) {
    return new JsonSyntaxException("Unknown JSON token: "+ token.get());
  }

  /**
   * The text shown for the END boundary in a sequence error.
   */
  static final String EOF = "EOF";

  /**
   * Maps each previous component to the components allowed next; a component with no key, such as
   * END, yields null and rejects any successor. Map.of takes at most ten pairs and nine are used,
   * so further entries would need Map.ofEntries.
   */
  private static final Map<JsonComponent, Set<JsonComponent>> ALLOWED_SEQUENCES = Map.of(
      Boundary.BEGIN, Set.of(Structural.BEGIN_OBJECT), // BEGIN can not follow
      Structural.BEGIN_OBJECT, Set.of(LogicalComponent.NAME, Structural.END_OBJECT),
      Structural.BEGIN_ARRAY, Set.of(Structural.BEGIN_OBJECT, Structural.BEGIN_ARRAY, LogicalComponent.VALUE, Structural.END_ARRAY),
      LogicalComponent.NAME, Set.of(Structural.NAME_SEPARATOR),
      Structural.NAME_SEPARATOR, Set.of(LogicalComponent.VALUE, Structural.BEGIN_OBJECT, Structural.BEGIN_ARRAY),
      LogicalComponent.VALUE, Set.of(Structural.VALUE_SEPARATOR, Structural.END_OBJECT, Structural.END_ARRAY),
      Structural.VALUE_SEPARATOR, Set.of(LogicalComponent.NAME, LogicalComponent.VALUE, Structural.BEGIN_OBJECT, Structural.BEGIN_ARRAY),
      Structural.END_OBJECT, Set.of(Boundary.END, Structural.VALUE_SEPARATOR, Structural.END_OBJECT, Structural.END_ARRAY),
      Structural.END_ARRAY, Set.of(Structural.VALUE_SEPARATOR, Structural.END_OBJECT, Structural.END_ARRAY)
      // END cannot follow
  );

}
