package com.quabenix.root.over;

/**
 * The list of saved PDF files: ShowText's screen, opened with k_file=pdf.
 */
public class ShowPdf extends ShowText {
}
