/*
 * Carries the question text and its answerCode, plus answerStr and needShowAnswer, which hold the
 * fetched answer and whether to show it; the last two start as null and false.
 */
package com.pelmenex.my_module.feedback.network.response;

/** One question of the help centre, with its answer once fetched. */
public class QuestionData {
    private String question;
    private String answerCode;
    private String answerStr;
    /**
     * A plain boolean, so it reads false until setNeedShowAnswer(true) is called.
     */
    private boolean needShowAnswer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    public boolean isNeedShowAnswer() {
        return needShowAnswer;
    }

    public void setNeedShowAnswer(boolean needShowAnswer) {
        this.needShowAnswer = needShowAnswer;
    }
}
