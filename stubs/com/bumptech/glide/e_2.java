// Stands in for an obfuscated name in glide's namespace that the rule evaluator's operators take
// as their arguments (talnotia.TalnoTiaOperation). Its callers name the type only.
package com.bumptech.glide;

public final class e_2 {
}
