/*
 * Checks that RegexEmailMasker stars out characters in both the name and domain of an address, and
 * throws InvalidEmailPattern for text that is no address.
 */
package app.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velvivia.consumervpn.domain.interactor.obscuring.failure.InvalidEmailPattern;
import org.junit.Test;

public class RegexEmailMaskerTest {

  @Test
  public void masksEachPartOfTheAddressAndRefusesWhatIsNoAddress() {
    EmailMasker masker = new RegexEmailMasker();

    assertEquals("joh*.**e@******e.c**", masker.maskEmail("john.doe@example.com"));
    // Text without an "@" must throw rather than come back masked.
    assertThrows(InvalidEmailPattern.class, () -> masker.maskEmail("no address"));
  }
}
