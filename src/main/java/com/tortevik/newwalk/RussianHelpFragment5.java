package com.tortevik.newwalk;

/**
 * The last help page. SpanishHelpFragment5 serves every language (it picks the dashboard help
 * image by the stored language), so this page is that one under the name the caller uses.
 */
public class RussianHelpFragment5 extends SpanishHelpFragment5 {
}
