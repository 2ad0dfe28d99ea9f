package com.evdalin.rtvyascintv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    EditText editTextTextPersonName, editTextTextPersonName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        editTextTextPersonName2 = findViewById(R.id.editTextTextPersonName2);
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName);
        findViewById(R.id.sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextTextPersonName.getText().toString().isEmpty()
                || editTextTextPersonName2.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.this, "Required field", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, yacin_activity.class));
                }
            }
        });
    }

}
