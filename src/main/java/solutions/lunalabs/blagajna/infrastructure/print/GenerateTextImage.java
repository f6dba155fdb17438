package solutions.lunalabs.blagajna.infrastructure.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class GenerateTextImage {

    public static int POS_LEFT = 1;
    public static int POS_CENTER = 2;
    public static int POS_RIGHT = 3;

    public static void main(String[] args) {

        String text = "FUUUL TEXTA \n" +
                " ŠE VEČ TEKSTA \n" +
                " GLEJ GA zlomka Klko TEXTA \n"  +
                " ŠUMNIKI \n" +
                " čćšđž ČĆŠĐŽ";

        SwingUtilities.invokeLater(() -> {
            createAndShowGui(text);
        });
    }

    private static void createAndShowGui(String initialText) {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        frame.getContentPane().setLayout(new BorderLayout());

        // Top panel for the control
        JPanel controlPanel = new JPanel();
        JCheckBox htmlCheckBox = new JCheckBox("HTML", false);
        controlPanel.add(htmlCheckBox);
        frame.getContentPane().add(controlPanel, BorderLayout.NORTH);

        // Main panel split into text area and image viewer
        JPanel mainPanel = new JPanel(new GridLayout(1, 2));
        frame.getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Text Area in JScrollPane with TitledBorder
        JTextArea inputTextArea = new JTextArea();
        JScrollPane inputScrollPane = new JScrollPane(inputTextArea);
        inputScrollPane.setBorder(BorderFactory.createTitledBorder("Input:"));
        mainPanel.add(inputScrollPane);

        // Image viewer in JScrollPane with TitledBorder
        ImagePanel imagePanel = new ImagePanel();
        JScrollPane imageScrollPane = new JScrollPane(imagePanel);
        imageScrollPane.setBorder(BorderFactory.createTitledBorder("Image:"));
        mainPanel.add(imageScrollPane);

        // Update image viewer as user types (only when HTML mode is off)
        Runnable updateImage = () -> {
            if (!htmlCheckBox.isSelected()) {
                String text = inputTextArea.getText();
                BufferedImage image = createTextImage(text, 11, POS_LEFT);
                imagePanel.setImage(image);
            }
        };

        inputTextArea.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                updateImage();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                updateImage();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateImage();
            }

            private void updateImage() {
                updateImage.run();
            }
        });

        // Toggling the box also triggers a re-render, so unticking it refreshes the image
        // immediately.
        htmlCheckBox.addChangeListener(e -> updateImage.run());

        // Set initial text
        inputTextArea.setText(initialText);

        // Set frame size and location
        frame.setSize(1200, 600); // Wide enough for two views
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    // Custom JPanel for displaying the image with preferred size
    static class ImagePanel extends JPanel {

        private static final long serialVersionUID = 1L;
        private BufferedImage image;

        public void setImage(BufferedImage image) {
            this.image = image;
            repaint();
        }

        @Override
        public Dimension getPreferredSize() {
            // The image size is used only when no preferred size was set explicitly, so the scroll
            // pane can show the whole image.
            if (image != null && !super.isPreferredSizeSet()) {
                return new Dimension(image.getWidth(), image.getHeight());
            } else {
                return super.getPreferredSize();
            }
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (image != null) {
                g.drawImage(image, 0, 0, null); // Draw the image at its actual size
            }
        }
    }

    /**
     * Any pos value other than 2 renders left-aligned, including POS_RIGHT. The image width is the
     * printing width minus a 15-pixel margin.
     */
    public static BufferedImage createTextImage(String text, Integer size, int pos) {
        if(pos == 1) {
            return createTextImageLeft(text, FormattingUtil.getPrintingWidth()-15, new Font("TimesRoman", Font.PLAIN, size), Color.BLACK, Color.WHITE);
        } else if(pos == 2) {
            return createTextImageCenter(text, FormattingUtil.getPrintingWidth()-15, new Font("TimesRoman", Font.PLAIN, size), Color.BLACK, Color.WHITE);
        } else {
            return createTextImageLeft(text, FormattingUtil.getPrintingWidth()-15, new Font("TimesRoman", Font.PLAIN, size), Color.BLACK, Color.WHITE);
        }
    }

    // Left aligned
    private static BufferedImage createTextImageLeft(String text, int width, Font font, Color foreground, Color background) {
        // Create a JTextArea with the given text
        JTextArea textArea = new JTextArea(text);

        // Set the font, foreground, and background colors
        textArea.setFont(font);
        textArea.setForeground(foreground);
        textArea.setBackground(background);

        // If width is specified, set a wrapping width
        if (width > 0) {
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            // Setting a width with a very tall height before getPreferredSize lets the area wrap
            // lines at that width and report the full wrapped height.
            textArea.setSize(new Dimension(width, Short.MAX_VALUE));
        }

        // Determine the preferred size
        Dimension size = textArea.getPreferredSize();

        // Set a minimum size to prevent zero-size images
        int w = Math.max(1, size.width);
        // With a positive width the image is exactly that wide even when the text is narrower. The
        // lower bound of 1 only matters when there is no width, because BufferedImage rejects zero
        // dimensions.
        if (width > 0) {
            w = width;
        }
        int h = Math.max(1, size.height);

        // Create a BufferedImage of the determined size
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

        // Render the text to the image
        Graphics2D g = image.createGraphics();
        // Painting through paintComponent with a throwaway parent panel renders a component that
        // is never shown on screen.
        SwingUtilities.paintComponent(g, textArea, new JPanel(), 0, 0, w, h);
        g.dispose();

        return image;
    }

    // Center aligned
    private static BufferedImage createTextImageCenter(String text, int width, Font font, Color foreground, Color background) {
        // Use JTextPane instead of JTextArea to support paragraph alignment
        JTextPane textPane = new JTextPane();

        textPane.setText(text);

        // Apply center alignment
        StyledDocument doc = textPane.getStyledDocument();
        SimpleAttributeSet center = new SimpleAttributeSet();
        StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);

        // Centering is applied to every paragraph in the current text, so it has to run after
        // setText.
        doc.setParagraphAttributes(0, doc.getLength(), center, false);

        // Apply font settings
        textPane.setFont(font);
        textPane.setForeground(foreground);
        textPane.setBackground(background);

        // If width is specified, set it for wrapping
        if (width > 0) {
            // Line wrapping is not enabled here, because a JTextPane wraps on its own once it has
            // a width.
            textPane.setSize(new Dimension(width, Short.MAX_VALUE));
        }

        // Determine the preferred size based on content
        Dimension size = textPane.getPreferredSize();

        // Ensure a minimum size to prevent zero-size images
        int w = Math.max(1, size.width);
        if (width > 0) {
            w = width;
        }
        int h = Math.max(1, size.height);

        // Create a BufferedImage of the determined size
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

        // Render the text to the image
        Graphics2D g = image.createGraphics();
        SwingUtilities.paintComponent(g, textPane, new JPanel(), 0, 0, w, h);
        g.dispose();

        return image;
    }
}
