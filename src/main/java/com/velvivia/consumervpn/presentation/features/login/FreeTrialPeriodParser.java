/*
 * Converts an ISO-8601 style trial period such as "P1M2W3D" into a day count, returned as a
 * decimal string. convertToDays checks which of the letters M, W and D appear, cuts the text
 * between letters into pieces, and hands each piece to a helper. Each helper keeps only the digits
 * and scales them: months by 30, weeks by 7, days by 1.
 */
package com.velvivia.consumervpn.presentation.features.login;

/**
 * This class parses free trial periods.
 * Example: 'P12M'
 */
public final class FreeTrialPeriodParser {

  /**
   * Converts ISO-8601 duration M,W,D to days.
   * Example conversions: 'P12M' -> '360', 'P12W' -> '84', 'P1M2W3D' -> '47'
   *
   * @param freeTrialPeriod the ISO-8601 duration to convert
   * @return the number of days for the given period
   */
  public String convertToDays(String freeTrialPeriod) {
    int days = 0;

    // The seven conditions cover every mix of M, W and D being present or absent, except all three
    // absent, and no two of them can both be true, so at most one branch adds to days. Input with
    // none of the three letters returns "0".
    if (freeTrialPeriod.contains("M") &&
        freeTrialPeriod.contains("W") &&
        freeTrialPeriod.contains("D")) {
      // Each piece runs from one marker letter up to, but not including, the next, so it still
      // holds the earlier letter. The helpers drop that letter. Example "P1M2W3D": "P1" gives 30,
      // "M2" gives 14, "W3" gives 3, for a total of 47.
      String months = freeTrialPeriod.substring(freeTrialPeriod.indexOf("P"),
          freeTrialPeriod.indexOf("M"));
      String weeks = freeTrialPeriod.substring(freeTrialPeriod.indexOf("M"),
          freeTrialPeriod.indexOf("W"));
      String remainingDays = freeTrialPeriod.substring(freeTrialPeriod.indexOf("W"),
          freeTrialPeriod.indexOf("D"));

      days += parseMonths(months);
      days += parseWeeks(weeks);
      days += parseDays(remainingDays);
    }

    if (freeTrialPeriod.contains("M")
        && !freeTrialPeriod.contains("W")
        && freeTrialPeriod.contains("D")) {
      String months = freeTrialPeriod.substring(freeTrialPeriod.indexOf("P"),
          freeTrialPeriod.indexOf("M"));
      String remainingDays = freeTrialPeriod.substring(freeTrialPeriod.indexOf("M"),
          freeTrialPeriod.indexOf("D"));

      days += parseMonths(months);
      days += parseDays(remainingDays);
    }

    if (!freeTrialPeriod.contains("M")
        && freeTrialPeriod.contains("W")
        && freeTrialPeriod.contains("D")) {
      String weeks = freeTrialPeriod.substring(freeTrialPeriod.indexOf("P"),
          freeTrialPeriod.indexOf("W"));
      String remainingDays = freeTrialPeriod.substring(freeTrialPeriod.indexOf("W"),
          freeTrialPeriod.indexOf("D"));

      days += parseWeeks(weeks);
      days += parseDays(remainingDays);
    }

    if (freeTrialPeriod.contains("M")
        && freeTrialPeriod.contains("W")
        && !freeTrialPeriod.contains("D")) {
      String months = freeTrialPeriod.substring(freeTrialPeriod.indexOf("P"),
          freeTrialPeriod.indexOf("M"));
      String weeks = freeTrialPeriod.substring(freeTrialPeriod.indexOf("M"),
          freeTrialPeriod.indexOf("W"));

      days += parseMonths(months);
      days += parseWeeks(weeks);
    }

    if (freeTrialPeriod.contains("M")
        && !freeTrialPeriod.contains("W")
        && !freeTrialPeriod.contains("D")) {
      // With a single unit letter the whole string can be passed, since only its digits are read.
      // For "P12M" that is 12 * 30 = 360.
      days += parseMonths(freeTrialPeriod);
    }

    if (!freeTrialPeriod.contains("M")
        && freeTrialPeriod.contains("W")
        && !freeTrialPeriod.contains("D")) {
      days += parseWeeks(freeTrialPeriod);
    }

    if (!freeTrialPeriod.contains("M")
        && !freeTrialPeriod.contains("W")
        && freeTrialPeriod.contains("D")) {
      days += parseDays(freeTrialPeriod);
    }

    return String.valueOf(days);
  }

  /**
   * Joins every digit of the piece in order, wherever it sits, so "W3" becomes 3. Integer.parseInt
   * throws NumberFormatException when the piece holds no digit at all, for example "PD".
   */
  private int parseDays(String days) {
    String parsableString = "";
    for (char c : days.toCharArray()) {
      if (Character.isDigit(c)) {
        parsableString += c;
      }
    }

    return Integer.parseInt(parsableString);
  }

  private int parseWeeks(String weeks) {
    String parsableString = "";
    for (char c : weeks.toCharArray()) {
      if (Character.isDigit(c)) {
        parsableString += c;
      }
    }

    // Each week counts as 7 days, so "P12W" gives 84.
    return Integer.parseInt(parsableString) * 7;
  }

  private int parseMonths(String months) {
    String parsableString = "";
    for (char c : months.toCharArray()) {
      if (Character.isDigit(c)) {
        parsableString += c;
      }
    }

    // Each month counts as a flat 30 days, whatever its calendar length.
    return Integer.parseInt(parsableString) * 30;
  }
}
