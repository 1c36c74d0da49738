/*
 * Reads topics.xml from the assets with a pull parser and turns each id and name pair into a
 * button. Each button starts the question class that arrived in the intent, passing the topic's
 * id. A read or parse failure only prints the stack trace. The screen then opens with no topic
 * buttons, but it still reports the screen and loads the ad.
 */
package com.fentaza.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import base.BaseActivity;
import com.fentaza.fentaza_question_lib.R;
import com.fentaza.question.ReadXmlFile;
import java.io.IOException;
import java.io.InputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One button per topic of topics.xml; a tap starts the question class handed on by the home
 * screen with the topic's TOPIC_ID.
 */
public class BaseTopicSelection extends BaseActivity {
    public static final String QUESTION_ACTIVITY_CLASS = "QUESTION_ACTIVITY_CLASS";
    public int _appId;
    public Class<?> _questionActivityClass;

    public void setAppId(int appId) {
        this._appId = appId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_selection);
        // The class comes from the home screen's play intent and is used by every button listener
        // below.
        _questionActivityClass = (Class<?>) getIntent().getSerializableExtra(QUESTION_ACTIVITY_CLASS);
        LinearLayout lytTopics = (LinearLayout) findViewById(R.id.lytTopics);
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // Tags are matched by plain name, so namespace processing is off.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream topicsStream = getResources().getAssets().open("topics.xml");
            parser.setInput(topicsStream, null);
            // Each entry maps a topic id to its display name.
            SparseArray<String> topics = new ReadXmlFile().readTopics(parser);
            topicsStream.close();
            for (int i = 0; i < topics.size(); i++) {
                // The id is copied into a final local so each listener keeps its own topic.
                // SparseArray keys are iterated in ascending order, so buttons follow the ids.
                final int topicId = topics.keyAt(i);
                Button btnTopic = new Button(this);
                btnTopic.setText(topics.valueAt(i));
                btnTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseTopicSelection.this, _questionActivityClass);
                        // TOPIC_ID is written here as a literal key, not a shared constant.
                        intent.putExtra("TOPIC_ID", topicId);
                        startActivity(intent);
                    }
                });
                lytTopics.addView(btnTopic);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendScreenView("TopicSelection");
        loadAd((LinearLayout) findViewById(R.id.lytTopicSelection));
    }
}
