package app.json.adapter;

import com.google.gson.TypeAdapter;

/** The adapter AdapterFactory (kind 0) serves for values declared as Number. */
public abstract class NumberAdapter extends TypeAdapter<Number> {
}
