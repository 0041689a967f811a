/*
 * Collects a name typed into two surname fields and three given-name fields, checks it, works out
 * stroke counts, and saves it as either the self name or the other (tmp) name through NameDao. The
 * confirm button copies the fields into the shared `name` model and runs ValidInputChecker, then
 * WordStrokesCalculator. On success it locks the fields, shows the stroke values and swaps the
 * buttons. The add and add-other buttons store the model, rebuild the title text, pass it to the
 * host activity and return the screen to entry mode. The host must implement IBtnCallListener
 * (checked in onAttach) and be a NameActivity (cast in onViewCreated).
 */
package tw.com.torretro.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.torretro.vncompetitor.R;

import tw.com.torretro.framework.biz.IBtnCallListener;
import tw.com.torretro.framework.biz.ValidInputChecker;
import tw.com.torretro.framework.biz.WordStrokesCalculator;
import tw.com.torretro.framework.dao.NameDao;
import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.NameFunction;
import tw.com.torretro.vnconsultant.activity.FunctionActivity;
import tw.com.torretro.vnconsultant.activity.NameActivity;

public class AddNameFragment extends Fragment implements IBtnCallListener {
    /**
     * Host activity cast in onAttach; the add and add-other handlers send the rebuilt title text
     * through it with transfermsg.
     */
    IBtnCallListener mbtnListener;
    /**
     * Set in onViewCreated, which reads it first. The click, touch and focus handlers read it when
     * events fire.
     */
    private Context context;
    /**
     * Kept from onCreateView so the touch listener can get a window token to hide the soft
     * keyboard.
     */
    private View rootView;

	/*************************************
	 * View, Controls
	 **************************************/
    private EditText lastNameEditText1;
    private EditText lastNameEditText2;
    private EditText firstNameEditText1;
    private EditText firstNameEditText2;
    private EditText firstNameEditText3;
    /**
     * These five labels show the stroke value for the matching edit field; bindingView fills them
     * and clearStrokesTextView blanks them.
     */
    private TextView lastNameTextView1;
    private TextView lastNameTextView2;
    private TextView firstNameTextView1;
    private TextView firstNameTextView2;
    private TextView firstNameTextView3;
    /**
     * The buttons toggle between two states: entry mode shows only confirmStrokesButton, and
     * confirmed mode shows add, add-other, reset and calculate.
     */
    private Button calculateButton;
    private Button addButton;
    private Button resetButton;
    private Button addOtherButton;
    private Button confirmStrokesButton;

	/*************************************
	 * Data Model
	 **************************************/
    private Name name;

    /**
     * Inflates the layout without attaching it to the container, since the fragment manager
     * attaches it, and keeps the root for keyboard handling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_name, container, false);
        rootView = v;
        return v;
    }


    /**
     * Wires every view and handler; all later behaviour of the fragment is driven by the listeners
     * set here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any listener is created; the listeners read this field when they fire, not a
        // copy taken now.
        context = this.getActivity();

        // new OnTouchListener
        NameActivity.MyOnTouchListener myOnTouchListener = new NameActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                // Registered with the host NameActivity below; each call hides the soft keyboard
                // from the window holding rootView and returns true.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                return true;
            }
        };
        ((NameActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);

        // The view passed in is the one returned by onCreateView, so lookups here match rootView.
        lastNameEditText1 = view.findViewById(R.id.lastNameEditText1);
        lastNameEditText2 = view.findViewById(R.id.lastNameEditText2);
        firstNameEditText1 = view.findViewById(R.id.firstNameEditText1);
        firstNameEditText2 = view.findViewById(R.id.firstNameEditText2);
        firstNameEditText3 = view.findViewById(R.id.firstNameEditText3);
        lastNameTextView1 = view.findViewById(R.id.lastNameTextView1);
        lastNameTextView2 = view.findViewById(R.id.lastNameTextView2);
        firstNameTextView1 = view.findViewById(R.id.firstNameTextView1);
        firstNameTextView2 = view.findViewById(R.id.firstNameTextView2);
        firstNameTextView3 = view.findViewById(R.id.firstNameTextView3);


        //建立輸入長度檢核物件
        InputFilter[] inputFilters = new InputFilter[] { new InputFilter.LengthFilter(4) }; // filter size
        // One filter array is shared by all five fields; LengthFilter(4) rejects input beyond four
        // characters in each, so a fifth typed character is dropped.
        lastNameEditText1.setFilters(inputFilters);
        lastNameEditText2.setFilters(inputFilters);
        firstNameEditText1.setFilters(inputFilters);
        firstNameEditText2.setFilters(inputFilters);
        firstNameEditText3.setFilters(inputFilters);

        // clear hint and show keyboard when focus changes
        lastNameEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Only three of the five fields get this listener. hasFocus is not checked, so the
            // hint is cleared whether focus arrives or leaves, and nothing here restores it.
            public void onFocusChange(View v, boolean hasFocus) {
                ((EditText)v).setHint("");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);
            }
        });
        firstNameEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                ((EditText)v).setHint("");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);
            }
        });
        firstNameEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                ((EditText)v).setHint("");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);
            }
        });

        calculateButton = view.findViewById(R.id.calculateButton);
        addButton = view.findViewById(R.id.addButton);
        resetButton = view.findViewById(R.id.resetButton);
        addOtherButton = view.findViewById(R.id.addOtherButton);
        confirmStrokesButton = view.findViewById(R.id.confirmStrokesButton);

        // set button visibility
        if (NameFunction.getNameCount(context) > 0) {
            calculateButton.setVisibility(View.VISIBLE);
        }

        confirmStrokesButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Old stroke labels are blanked first, so a failed
                                                        // check leaves no counts from a previous name on
                                                        // screen.
                                                        clearStrokesTextView();

                                                        // Creates the model on the first confirm and updates
                                                        // the same object afterwards; the add, add-other and
                                                        // reset handlers all use this object.
                                                        bindingModel();

                                                        // valid input
                                                        ValidInputChecker validInputChecker = new ValidInputChecker(name);
                                                        String errorMsg = validInputChecker.check();

                                                        // check returns an empty string when the input is
                                                        // valid; any other text is shown as the error, and
                                                        // the fields stay editable.
                                                        if (!errorMsg.isEmpty()) {
                                                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // calculate stroes
                                                            WordStrokesCalculator wordStrokesCalculator = new WordStrokesCalculator(context, name);
                                                            // calculate follows the same contract: an empty
                                                            // string means success, and any other text is
                                                            // toasted while the screen stays in entry mode.
                                                            String checkWordMsg = wordStrokesCalculator.calculate();

                                                            if (checkWordMsg.isEmpty()) {
                                                                // The fields are locked so the text and the stroke
                                                                // values shown by bindingView stay in step with the
                                                                // model that add or add-other will save.
                                                                enableNameEditText(false);

                                                                bindingView();

                                                                calculateButton.setVisibility(View.VISIBLE);
                                                                addButton.setVisibility(View.VISIBLE);
                                                                addOtherButton.setVisibility(View.VISIBLE);
                                                                resetButton.setVisibility(View.VISIBLE);
                                                                confirmStrokesButton.setVisibility(View.GONE);
                                                            } else if (!checkWordMsg.isEmpty()) {
                                                                Toast.makeText(context, checkWordMsg, Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                }
        );

        addButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Saves the model from the last successful confirm as
                                             // the self record.
                                             NameDao nameDao = NameDao.newInstance();
                                             nameDao.insert(context, name);

                                             // success toast dialog
                                             Toast.makeText(context, context.getString(R.string.message_add_success), Toast.LENGTH_SHORT).show();

                                             String nameTitleS = "";
                                             // The title lists both names only when a self and a
                                             // tmp record both exist; otherwise it lists the self
                                             // name only. For example, with one self and no tmp it
                                             // is the function label, a space, the self label,
                                             // then the self name content.
                                             if (NameFunction.getNameCount(context) > 0 && NameFunction.getNameTmpCount(context) > 0) {
                                                 Name self = nameDao.searchSelf(context);
                                                 Name tmp = nameDao.searchTmp(context);
                                                 nameTitleS = " " + getString(R.string.self_label) + NameFunction.getNameContent(self) + " " + getString(R.string.other_label) + NameFunction.getNameContent(tmp);
                                             } else {
                                                 Name self = nameDao.searchSelf(context);
                                                 nameTitleS = " " + getString(R.string.self_label) + NameFunction.getNameContent(self);
                                             }
                                             getActivity().setTitle(getString(R.string.function_add_name) + nameTitleS); // 改變activity的title

                                             // The same title string is sent to the host so it can
                                             // update its own copy.
                                             mbtnListener.transfermsg(getString(R.string.function_add_name) + nameTitleS);

                                             // The model is cleared first, and bindingView then
                                             // writes the cleared values back into the fields and
                                             // labels, before the fields are re-enabled for the
                                             // next name.
                                             name.clear();
                                             bindingView(); // clear ui data
                                             enableNameEditText(true);

                                             calculateButton.setVisibility(View.VISIBLE);
                                             addButton.setVisibility(View.GONE);
                                             addOtherButton.setVisibility(View.GONE);
                                             resetButton.setVisibility(View.GONE);
                                             confirmStrokesButton.setVisibility(View.VISIBLE);
                                         }
                                     }
        );

        addOtherButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  NameDao nameDao = NameDao.newInstance();
                                                  // Saves the model as the other (tmp) record rather
                                                  // than the self record.
                                                  nameDao.insertTmp(context, name);

                                                  // success toast dialog
                                                  Toast.makeText(context, context.getString(R.string.message_add_other_success), Toast.LENGTH_SHORT).show();

                                                  String nameTitleS = "";
                                                  // Three-way title: both names when both exist, only
                                                  // the self name when just a self exists, and
                                                  // otherwise only the tmp name.
                                                  if (NameFunction.getNameCount(context) > 0 && NameFunction.getNameTmpCount(context) > 0) {
                                                      Name self = nameDao.searchSelf(context);
                                                      Name tmp = nameDao.searchTmp(context);
                                                      nameTitleS = " " + getString(R.string.self_label) + NameFunction.getNameContent(self) + " " + getString(R.string.other_label) + NameFunction.getNameContent(tmp);
                                                  } else if (NameFunction.getNameCount(context) > 0) {
                                                      Name self = nameDao.searchSelf(context);
                                                      nameTitleS = " " + getString(R.string.self_label) + NameFunction.getNameContent(self);
                                                  } else {
                                                      Name tmp = nameDao.searchTmp(context);
                                                      nameTitleS = " " + getString(R.string.other_label) + NameFunction.getNameContent(tmp);
                                                  }
                                                  getActivity().setTitle(getString(R.string.function_add_name) + nameTitleS); // 改變activity的title

                                                  // 通知activity更新標題
                                                  mbtnListener.transfermsg(getString(R.string.function_add_name) + nameTitleS);

                                                  name.clear();
                                                  bindingView(); // clear ui data
                                                  enableNameEditText(true);

                                                  calculateButton.setVisibility(View.VISIBLE);
                                                  addButton.setVisibility(View.GONE);
                                                  addOtherButton.setVisibility(View.GONE);
                                                  resetButton.setVisibility(View.GONE);
                                                  confirmStrokesButton.setVisibility(View.VISIBLE);
                                              }
                                          }
        );

        calculateButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // A stored self name is required; a tmp name alone
                                                   // is not enough, so the handler toasts an error and
                                                   // stays on this screen.
                                                   if (NameFunction.getNameCount(context) == 0) {
                                                       Toast.makeText(context, context.getString(R.string.message_error_calculate), Toast.LENGTH_SHORT).show();
                                                       return;
                                                   }
                                                   // Starts FunctionActivity with no extras.
                                                   Intent it = new Intent(context, FunctionActivity.class);
                                                   startActivity(it);
                                               }
                                           }
        );


        resetButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // Discards the confirmed name without saving it.
                                               // Unlike add, it also hides the calculate button. It
                                               // relies on name having been created by an earlier
                                               // confirm.
                                               name.clear();
                                               bindingView();
                                               enableNameEditText(true);

                                               calculateButton.setVisibility(View.GONE);
                                               addButton.setVisibility(View.GONE);
                                               addOtherButton.setVisibility(View.GONE);
                                               resetButton.setVisibility(View.GONE);
                                               confirmStrokesButton.setVisibility(View.VISIBLE);
                                           }
                                       }
        );
    }

    /**
     * Argument order is last1, last2, first1, first2, first3 for both the constructor and
     * updateName. Reusing one object keeps every handler that holds `name` pointing at current
     * data.
     */
    private void bindingModel() {
        if (name == null) {
            name = new Name(lastNameEditText1.getText().toString(),
                    lastNameEditText2.getText().toString(),
                    firstNameEditText1.getText().toString(),
                    firstNameEditText2.getText().toString(),
                    firstNameEditText3.getText().toString());
        } else {
            name.updateName(lastNameEditText1.getText().toString(),
                    lastNameEditText2.getText().toString(),
                    firstNameEditText1.getText().toString(),
                    firstNameEditText2.getText().toString(),
                    firstNameEditText3.getText().toString());
        }
    }

    /**
     * Copies the model into the UI: text goes into the five edit fields, and the stroke values are
     * turned into text with String.valueOf for the five labels.
     */
    private void bindingView() {
        lastNameEditText1.setText(name.getLastName1());
        lastNameEditText2.setText(name.getLastName2());
        firstNameEditText1.setText(name.getFirstName1());
        firstNameEditText2.setText(name.getFirstName2());
        firstNameEditText3.setText(name.getFirstName3());

        lastNameTextView1.setText(String.valueOf(name.getLastNameStrokes1()));
        lastNameTextView2.setText(String.valueOf(name.getLastNameStrokes2()));
        firstNameTextView1.setText(String.valueOf(name.getFirstNameStrokes1()));
        firstNameTextView2.setText(String.valueOf(name.getFirstNameStrokes2()));
        firstNameTextView3.setText(String.valueOf(name.getFirstNameStrokes3()));
    }

    /**
     * Blanks only the stroke labels; the edit fields and the model are left untouched.
     */
    private void clearStrokesTextView() {
        lastNameTextView1.setText("");
        lastNameTextView2.setText("");
        firstNameTextView1.setText("");
        firstNameTextView2.setText("");
        firstNameTextView3.setText("");
    }

    /**
     * Toggles all five edit fields together; false is used in confirmed mode and true in entry
     * mode.
     */
    private void enableNameEditText(boolean isEnable) {
        lastNameEditText1.setEnabled(isEnable);
        lastNameEditText2.setEnabled(isEnable);
        firstNameEditText1.setEnabled(isEnable);
        firstNameEditText2.setEnabled(isEnable);
        firstNameEditText3.setEnabled(isEnable);
    }

    /**
     * The host activity must implement IBtnCallListener; a failed cast is rethrown as a
     * ClassCastException carrying the activity's text. The cast runs before super.onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            mbtnListener = (IBtnCallListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement mbtnListener");
        }
        super.onAttach(activity);
    }

    /**
     * Needed to satisfy IBtnCallListener; the body is empty, so messages sent to this fragment are
     * ignored.
     */
    @Override
    public void transfermsg(String msg) {
    }

}
