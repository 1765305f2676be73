/*
 * One answer-card question, flattened from a style group and one of its test items so the card can
 * be shown and submitted without walking the nested ExamTestBean. The constructor copies the
 * style's id, name and per-question score, plus all of the item's ids, content and saved user
 * state; examHistoryID ties the card to one exam record. Later changes to the answer, note,
 * favourite, correctness and first pick go through the setters and live only on this object.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * One question as the answer card shows it, built from a style group and one of its test items.
 * type is the item's childTableName (ATEST, XTEST, PDTEST, JDTEST), style the group's name.
 * isRight 0 = right, 1 = wrong; first stays true until the user picks an option.
 */
public class CardDataBean {
    private String examHistoryID;
    private int allTestID;
    private int childTableID;
    private int cptID;
    private int srcID;
    private int sbjID;
    private int styleID;
    private String style;
    private int score;
    private String type;
    private String title;
    private List<SelectedItems> selectedItems;
    private String answer;
    private String explain;
    private String userAnswer;
    /**
     * newSelAnswer starts as an empty string, not null, so it can be compared or concatenated
     * without a null check.
     */
    private String newSelAnswer = "";
    private String userNote;
    private int isFav;
    /**
     * isRight defaults to 0, which reads as right until setIsRight is called.
     */
    private int isRight;
    private boolean first = true;

    public CardDataBean(String examHistoryID, ExamTestBean.TestBean.StyleItemsBean style,
                        ExamTestBean.TestBean.StyleItemsBean.TestItemsBean test) {
        this.examHistoryID = examHistoryID;
        styleID = style.getStyleID();
        this.style = style.getStyle();
        // The score comes from the style, so every question in one group carries the same mark;
        // for example, a group scored 1 gives each of its cards 1.
        score = style.getScore();
        allTestID = test.getAllTestID();
        childTableID = test.getChildTableID();
        cptID = test.getCptID();
        srcID = test.getSrcID();
        sbjID = test.getSbjID();
        type = test.getChildTableName();
        title = test.getTitle();
        // The options list is the same list the test item holds, not a copy, so a change to it
        // shows through both objects.
        selectedItems = test.getSelectedItems();
        answer = test.getAnswer();
        explain = test.getExplain();
        userAnswer = test.getUserAnswer();
        userNote = test.getUserNote();
        isFav = test.getIsFav();
    }

    public String getExamHistoryID() { return examHistoryID; }

    public int getAllTestID() { return allTestID; }

    public int getChildTableID() { return childTableID; }

    public int getCptID() { return cptID; }

    public int getSrcID() { return srcID; }

    public int getSbjID() { return sbjID; }

    public int getStyleID() { return styleID; }

    public String getStyle() { return style; }

    public int getScore() { return score; }

    public String getType() { return type; }

    public String getTitle() { return title; }

    public List<SelectedItems> getSelectedItems() { return selectedItems; }

    public String getAnswer() { return answer; }

    public String getExplain() { return explain; }

    public String getUserAnswer() { return userAnswer; }

    public void setUserAnswer(String userAnswer) { this.userAnswer = userAnswer; }

    public String getNewSelAnswer() { return newSelAnswer; }

    public void setNewSelAnswer(String newSelAnswer) { this.newSelAnswer = newSelAnswer; }

    public String getUserNote() { return userNote; }

    public void setUserNote(String userNote) { this.userNote = userNote; }

    public int getIsFav() { return isFav; }

    public void setIsFav(int isFav) { this.isFav = isFav; }

    public int getIsRight() { return isRight; }

    public void setIsRight(int isRight) { this.isRight = isRight; }

    public boolean isFirst() { return first; }

    public void setFirst(boolean first) { this.first = first; }
}
