/*
 * Builds a small Swing window with three stacked buttons, each running one query on a shared
 * TestTimeTool and printing the result to standard output. The constructor first builds the
 * buttons and their listeners, then creates the tool for "CEP". Each listener forwards its click
 * to a private handler that queries "CBE". The first two handlers log any exception at SEVERE,
 * while the third catches nothing. main creates and shows the frame on the event dispatch thread.
 */
package com.zentavo.prb.te.testtimetool;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to test total class of TestTimeTool
 */
public class JFrameUnitTest2 extends javax.swing.JFrame {
    /**
     * The single tool instance that all three handlers share; it is assigned only in the
     * constructor.
     */
    TestTimeTool ttt;
    /**
     * Creates new form JFrameUnitTest2
     */
    public JFrameUnitTest2() {
        initComponents();
        // The tool is created after initComponents, but listeners fire only once the frame is
        // shown, and main shows it only after construction returns, so the handlers always see
        // this field set.
        ttt = new TestTimeTool("CEP");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jButton1.setText("getTestTimeTrend");
        // Swing calls this listener on the event dispatch thread, so the query inside the handler
        // runs there and the window cannot repaint until it returns.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("getMtype");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // The label keeps its default text, although the button runs getLatestExecuteDate.
        jButton3.setText("jButton3");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Horizontally, the buttons form one left-aligned column 50 px from the left edge, with a
        // stretchable trailing gap (preferred 231, max Short.MAX_VALUE) that absorbs any extra
        // width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton3)
                    .addComponent(jButton2)
                    .addComponent(jButton1))
                .addContainerGap(231, Short.MAX_VALUE))
        );
        // Vertically there is a 26 px top margin, the platform's UNRELATED gap between the first
        // two buttons, a fixed 18 px before the third, and a stretchable bottom gap starting at
        // 176.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jButton1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton2)
                .addGap(18, 18, 18)
                .addComponent(jButton3)
                .addContainerGap(176, Short.MAX_VALUE))
        );

        // Sizes the frame to the layout's preferred size, for example 50 + widest button + 231 px
        // across.
        pack();
    }// </editor-fold>                        

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            // The result is a raw Vector, and every element is cast to Testtimemorniter below. An
            // element of another type throws ClassCastException, which the catch logs.
            Vector vt = ttt.getTestTimeTrend("CBE", 6800);
            for (int q = 0; q < vt.size(); q++) {
                // Prints one line per element with every field preceded by three spaces, casting
                // the same element again for each getter. An empty Vector prints nothing.
                System.out.println("   " + ((Testtimemorniter) vt.get(q)).getWw()+
                        "   " + ((Testtimemorniter) vt.get(q)).getYearOfWeek()+
                        "   " + ((Testtimemorniter) vt.get(q)).getProc()+
                        "   " + ((Testtimemorniter) vt.get(q)).getMtype()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTestTimeGroup()+
                        "   " + ((Testtimemorniter) vt.get(q)).getYieldFirstPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getLatestYield()+
                        "   " + ((Testtimemorniter) vt.get(q)).getUnitqty()+
                        "   " + ((Testtimemorniter) vt.get(q)).getFromEndDate()+
                        "   " + ((Testtimemorniter) vt.get(q)).getToEndDate()+
                        "   " + ((Testtimemorniter) vt.get(q)).getUpdateDate()+
                        "   " + ((Testtimemorniter) vt.get(q)).getMss()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTestCode()+
                        "   " + ((Testtimemorniter) vt.get(q)).getPlan()+
                        "   " + ((Testtimemorniter) vt.get(q)).getYieldBd()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBd95()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBd99()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMean()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMin()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMax()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdSdev()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdCount()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBd95Pass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBd99Pass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMeanPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMinPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdMaxPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdSdevPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdCountPass()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBt95()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBt99()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtMean()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtMin()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtMax()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtSdev()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtCount()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTc95()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTc99()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTcMean()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTcMin()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTcMax()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTcSdev()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBdTcCount()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTc95()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTc99()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTcMean()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTcMin()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTcMax()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTcSdev()+
                        "   " + ((Testtimemorniter) vt.get(q)).getTtBtTcCount());
            }
            
        } catch (Exception ex) {
            // With a null message, the log record carries only the exception and its stack trace.
            // Lines printed before the failure stay on standard output and the loop ends there.
            Logger.getLogger(JFrameUnitTest2.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            // Elements are printed through toString with no cast, so any element type works. A
            // null element would throw NullPointerException, which is caught and logged below.
            Vector vtMtype = ttt.getMtype("CBE");
            for (int q = 0; q < vtMtype.size(); q++) {
                System.out.println(vtMtype.get(q).toString());
            }
        } catch (Exception ex) {
            Logger.getLogger(JFrameUnitTest2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // This handler has no try block. A runtime exception from getLatestExecuteDate reaches the
        // event thread's uncaught-exception handling instead of this class's logger.
        System.out.println(ttt.getLatestExecuteDate("CBE"));
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Defers creating and showing the frame to the event dispatch thread, where Swing
        // components are meant to be built. main itself returns at once.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JFrameUnitTest2().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JButton jButton1;
    /**
     * The button fields are assigned only in initComponents, which the constructor calls before
     * anything else.
     */
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    // End of variables declaration
}
