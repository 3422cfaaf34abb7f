package app.json.adapter;

import com.google.gson.TypeAdapter;

import java.util.Calendar;

/** The adapter AdapterFactory (kind 2) serves for Calendar and GregorianCalendar values. */
public abstract class ModuleState extends TypeAdapter<Calendar> {
}
