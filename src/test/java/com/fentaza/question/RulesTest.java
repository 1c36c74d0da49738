/*
 * Tests the quiz rules without any screen. They cover ReadXmlFile's parsing of one topic and of
 * the topics list, plus Utils' high-score check, insertion and the string form kept in
 * preferences. Tables come from fullTable and XML comes from parser.
 */
package com.fentaza.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import java.io.StringReader;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * This Utils resolves to com.fentaza.question.Utils in the same package, not the banner
     * builder in util.
     */
    private final Utils ut = new Utils();

    @Test
    public void readTopicWrapsTextQuestionsAndDropsThoseWithoutId() throws Exception {
        Topic topic = new ReadXmlFile().readTopic(parser("<topic><title>Ríos</title><prefix>¿Dónde nace el </prefix>"
                + "<type>1</type><questions><question><id>3</id><q>Ebro</q><answer>Cantabria</answer></question>"
                + "<question><q>Tajo</q><answer>Teruel</answer></question></questions></topic>"));
        // The question without an id is dropped, leaving one. For type 1, the prefix and q are
        // joined and a question mark is added.
        assertEquals(1, topic.getQuestions().size());
        assertEquals("¿Dónde nace el Ebro?", topic.getQuestions().get(0).getText());
        assertEquals("Cantabria", topic.getQuestions().get(0).getAnswer());

        SparseArray<String> topics = new ReadXmlFile().readTopics(parser("<topics><topic><id>2</id><name>Ríos</name></topic>"
                + "<topic><id>0</id><name>Sin id</name></topic><topic><id>3</id><name></name></topic></topics>"));
        // Only id 2 survives, because both id 0 and an empty name are dropped.
        assertEquals(1, topics.size());
        assertEquals("Ríos", topics.get(2));
    }

    @Test
    public void isHighScoreWithAFullTable() {
        ArrayList<HighScoreItem> table = fullTable();
        // The last entry has 10 points at 50 seconds. 20 points wins even at 99 seconds. 10 points
        // ties, but 49 seconds beats 50. 10 points at 50 seconds ties on both and is refused. A
        // null table never qualifies.
        assertTrue(ut.isHighScore(table, 20, 99));
        assertTrue(ut.isHighScore(table, 10, 49));
        assertFalse(ut.isHighScore(table, 10, 50));
        assertFalse(ut.isHighScore(null, 0, 0));
    }

    @Test
    public void addHighScoreInsertsInOrderAndKeepsTen() {
        // 55 points lands after the five entries from 100 to 60 and takes rank id 6. The old
        // 10-point entry falls off, so 50 moves to index 6 and index 9 holds 20.
        ArrayList<HighScoreItem> table = ut.addHighScore(fullTable(), "Ana", 55, 1, 2);
        assertEquals(10, table.size());
        assertEquals("Ana", table.get(5).getName());
        assertEquals(6, table.get(5).getId());
        assertEquals(50, table.get(6).getPoints());
        assertEquals(20, table.get(9).getPoints());

        // Luis ties P9 on both 20 points and 50 seconds, so he is not inserted and P9 stays last.
        table = ut.addHighScore(table, "Luis", 20, 50, 1);
        assertEquals("P9", table.get(9).getName());
    }

    @Test
    public void highScoresStringRoundTripSkipsBrokenRecords() {
        // The comma in Luis,Perez gives that record six fields, so it is skipped while the records
        // around it load.
        ArrayList<HighScoreItem> table = ut.loadHighScore("1,Ana,90,30,1;2,Luis,Perez,70,12,2;3,Eva,70,15,2");
        assertEquals(2, table.size());
        assertEquals("Eva", table.get(1).getName());
        assertEquals("1,Ana,90,30,1;3,Eva,70,15,2", ut.highScoreToString(table));
        // A null table becomes a string that loads back as null.
        assertNull(ut.loadHighScore(ut.highScoreToString(null)));
    }

    /** Ten scores, 100 points down to 10, 50 seconds each. */
    private static ArrayList<HighScoreItem> fullTable() {
        ArrayList<HighScoreItem> table = new ArrayList<HighScoreItem>();
        for (int i = 1; i <= 10; i++)
            table.add(new HighScoreItem(i, "P" + i, 110 - 10 * i, 50, 1));
        return table;
    }

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }
}
