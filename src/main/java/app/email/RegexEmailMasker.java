/*
 * Masks an email by splitting it with one regex into a local part with an optional dotted second
 * half, a domain and a top-level domain. Each piece goes through maskPart, and the pieces are
 * rejoined with the same separators. Input the regex does not fully match is thrown as
 * InvalidEmailPattern.
 */
package app.email;

import com.velvivia.consumervpn.domain.interactor.obscuring.failure.InvalidEmailPattern;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class RegexEmailMasker implements EmailMasker {

  // Replaces the characters between the kept leading and trailing ones with asterisks;
  // parts too short for that are masked from the third character on.
  private final String maskPart(String part, int startIndex, int endIndex) {
    String replaced = part;
    // Stars cover indices startIndex through length-endIndex-1, one per character: "johnsmith"
    // with 3 and 1 becomes "joh*****h", and "gmail" with 0 and 1 becomes "****l".
    if (part.length() > startIndex + endIndex && part.length() > 1) {
      String replaceWith = "";
      Iterator iterator = (new IntRange(startIndex, part.length() - (endIndex + 1))).iterator();

      while (iterator.hasNext()) {
        ((IntIterator) iterator).nextInt();
        replaceWith = Intrinsics.stringPlus(replaceWith, "*");
      }

      replaced = StringsKt.replaceRange(part, new IntRange(startIndex, part.length() - (endIndex + 1)),
          replaceWith).toString();
    } else if (part.length() > 1) {
      String replaceWith = "";
      Iterator iterator = (new IntRange(2, part.length() - 1)).iterator();

      while (iterator.hasNext()) {
        ((IntIterator) iterator).nextInt();
        replaceWith = Intrinsics.stringPlus(replaceWith, "*");
      }

      replaced =
          StringsKt.replaceRange(part, new IntRange(2, part.length() - 1), replaceWith).toString();
    }

    return replaced;
  }

  @Override
  @org.jetbrains.annotations.NotNull
  public String maskEmail(@org.jetbrains.annotations.NotNull String email) {
    Pattern pattern = Pattern.compile("(\\w*)(\\.(\\w*))?@(\\w*)\\.(\\w*)");
    Matcher matcher = pattern.matcher(email);
    if (!matcher.matches()) {
      // The leading throw lets the compiler treat this path as ending, since sneakyThrow is
      // declared to return a value.
      throw sneakyThrow(new InvalidEmailPattern(email));
    }
    String address1 = matcher.group(1);
    String address2 = matcher.group(3);
    String domain = matcher.group(4);
    String topLevelDomain = matcher.group(5);
    String resultAddress1;
    String resultAddress2 = null;
    if (address2 == null || address2.length() == 0) {
      resultAddress1 = this.maskPart(address1, 3, 1);
    } else {
      resultAddress1 = this.maskPart(address1, 3, 0);
      resultAddress2 = this.maskPart(address2, 0, 1);
    }

    String resultDomain = this.maskPart(domain, 0, 1);
    String resultTopLevelDomain = this.maskPart(topLevelDomain, 1, 0);
    if (resultAddress2 != null) {
      return String.format("%s.%s@%s.%s", Arrays.copyOf(
          new Object[]{resultAddress1, resultAddress2, resultDomain, resultTopLevelDomain}, 4));
    } else {
      return String.format("%s@%s.%s", Arrays.copyOf(
          new Object[]{resultAddress1, resultDomain, resultTopLevelDomain}, 3));
    }
  }

  // Rethrows the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
